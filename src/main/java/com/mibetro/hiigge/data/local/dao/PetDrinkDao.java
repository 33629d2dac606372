/*
 * Declares Room access to the pet_drink record for a petId, read as a blocking call or as a Flow,
 * with suspend writes where insert overwrites by key and update changes only a row that is already
 * stored.
 */
package com.mibetro.hiigge.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.mibetro.hiigge.data.local.DBPetDrink;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface PetDrinkDao {

    @Query("select * from pet_drink where petId = :petId")
    DBPetDrink getPetDrinkInfo(String petId);

    @Query("select * from pet_drink where petId = :petId")
    Flow<DBPetDrink> getPetDrinkInfoFlow(String petId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertPetDrinkInfo(DBPetDrink petDrink, Continuation<? super Unit> continuation);

    @Update
    Object updatePetDrinkInfo(DBPetDrink petDrink, Continuation<? super Unit> continuation);
}
