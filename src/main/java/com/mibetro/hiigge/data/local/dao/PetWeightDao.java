/*
 * Room access to pet_weight by petId: a blocking read, a Flow of that same read, and a suspending
 * insert and update.
 */
package com.mibetro.hiigge.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.mibetro.hiigge.data.local.DBPetWeight;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface PetWeightDao {

    @Query("select * from pet_weight where petId = :id")
    DBPetWeight getPetWeightInfo(String id);

    /**
     * The Flow form reruns the query after writes to pet_weight and emits each result.
     */
    @Query("select * from pet_weight where petId = :id")
    Flow<DBPetWeight> getPetWeightInfoFlow(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertPetWeightInfo(DBPetWeight petWeight, Continuation<? super Unit> continuation);

    /**
     * Unlike the insert, this writes nothing when no row has the object's key.
     */
    @Update
    Object updatePetWeightInfo(DBPetWeight petWeight, Continuation<? super Unit> continuation);
}
