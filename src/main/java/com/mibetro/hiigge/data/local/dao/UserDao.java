/*
 * Declares Room access to account_user_info as a single-record store: a suspending read and a Flow
 * both take one row via LIMIT 1, and the write inserts with REPLACE so a clashing row is
 * overwritten.
 */
package com.mibetro.hiigge.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.mibetro.hiigge.data.local.DBAccountUserInfo;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface UserDao {
    @Query("select * from account_user_info LIMIT 1")
    Object getAccountUserInfo(Continuation<? super DBAccountUserInfo> continuation);
    @Query("select * from account_user_info LIMIT 1")
    Flow<DBAccountUserInfo> observeAccountUserInfo();
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object updateAccountUserInfo(DBAccountUserInfo user, Continuation<? super Unit> continuation);
}
