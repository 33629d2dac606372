package com.mibetro.hiigge.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.mibetro.hiigge.data.local.DBFendaNo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface FendaNoDao {

    /**
     * The plans of one pet on one day; searchDate must be in the stored text form.
     */
    @Query("select * from pet_plan where searchDate = :searchDate and id = :id")
    DBFendaNo getFendaNo(String searchDate, String id);

    /**
     * REPLACE writes the day's whole list over the one stored for the same id and date.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertFendaNo(DBFendaNo plan, Continuation<? super Unit> continuation);
}
