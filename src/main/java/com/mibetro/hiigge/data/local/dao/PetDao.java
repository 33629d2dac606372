/*
 * Declares Room access to pet_info rows, read by id, as the whole table or by a list of ids, some
 * as a Flow and some as blocking calls, plus suspend writes. insertPetInfo and insertPetList add
 * or overwrite by key, while updatePetInfo changes only a row that is already stored.
 */
package com.mibetro.hiigge.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.mibetro.hiigge.data.local.DBPet;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface PetDao {

    @Query("select * from pet_info where id = :id")
    Flow<DBPet> getPetInfoFlow(String id);

    @Query("select * from pet_info where id = :id")
    DBPet getPetInfo(String id);

    @Query("select * from pet_info")
    Flow<List<DBPet>> getPetInfoListFlow();

    @Query("select * from pet_info")
    List<DBPet> getPetInfoList();

    @Query("select * from pet_info WHERE id in (:petIds)")
    Flow<List<DBPet>> getPetInfoListFlow(List<String> petIds);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertPetList(List<DBPet> pets, Continuation<? super Unit> continuation);

    /**
     * Matches the stored row by the entity's primary key; a pet not yet stored is not added.
     */
    @Update
    Object updatePetInfo(DBPet petInfo, Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertPetInfo(DBPet petInfo, Continuation<? super Unit> continuation);

    /**
     * Changes only the weight column and keeps the rest of the row; an unknown petId updates
     * nothing.
     */
    @Query("UPDATE pet_info SET petWeight = :petWeight WHERE id = :petId")
    Object updatePetWeight(String petId, float petWeight, Continuation<? super Unit> continuation);

    @Query("DELETE FROM pet_info WHERE id in (:ids)")
    Object removePetList(List<String> ids, Continuation<? super Unit> continuation);
}
