package com.mibetro.hiigge.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.mibetro.hiigge.data.local.DBAccountUserInfo;

import jj.f_2;

import ki.b0_2;

import oi.d_2;

@Dao
public interface UserDao {
    /**
     * Without ORDER BY, which row LIMIT 1 returns is not fixed if more than one exists.
     */
    @Query("select * from account_user_info LIMIT 1")
    Object getAccountUserInfo(d_2<? super DBAccountUserInfo> continuation);
    @Query("select * from account_user_info LIMIT 1")
    f_2 observeAccountUserInfo();
    /**
     * REPLACE overwrites a conflicting row whole instead of merging fields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object updateAccountUserInfo(DBAccountUserInfo user, d_2<? super b0_2> continuation);
}
