/*
 * Carries out FendaNoDao against pet_plan. The insert adapter built in the constructor binds a
 * DBFendaNo to an INSERT OR REPLACE, and getFendaNo maps the first matching row back. The plan
 * list crosses in both directions as text through the one converter instance held in a field. The
 * write suspends and runs inside a transaction, while the read blocks the calling thread.
 */
package com.mibetro.hiigge.data.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mibetro.hiigge.data.local.DBFendaNo;
import com.mibetro.hiigge.data.local.FendaNoConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of FendaNoDao over pet_plan. The plan list is one text column written and
 * read by FendaNoConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FendaNoDao_Impl implements FendaNoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBFendaNo> __insertionAdapterOfDBFendaNo;

  // One instance serves both the insert binding and the row reading, so the stored text and its
  // parsing stay in step.
  private final FendaNoConverter __fendaNoConverter = new FendaNoConverter();

  public FendaNoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBFendaNo = new EntityInsertionAdapter<DBFendaNo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pet_plan` (`id`,`searchDate`,`fendaNoList`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFendaNo value) {
        // Statement positions 1 to 3 follow the column order of the INSERT text above; a null
        // field binds SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSearchDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchDate());
        }
        final String _tmp;
        // A null list binds NULL without reaching the converter.
        if (value.getFendaNoList() == null) {
          _tmp = null;
        } else {
          _tmp = __fendaNoConverter.objectToString(value.getFendaNoList());
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertFendaNo(final DBFendaNo plan, Continuation<? super Unit> continuation) {
    // The true flag has Room run the body in a transaction on its own executor. If insert throws,
    // endTransaction in the finally runs without setTransactionSuccessful, and the write is rolled
    // back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBFendaNo.insert(plan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public DBFendaNo getFendaNo(String searchDate, String id) {
    final String _sql = "select * from pet_plan where searchDate = ? and id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // In SQL a comparison with NULL is never true, so a null searchDate or id matches no row and
    // the method returns null.
    if (searchDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchDate);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This read blocks the calling thread, and Room checks that it is not made from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSearchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "searchDate");
      final int _cursorIndexOfFendaNoList = CursorUtil.getColumnIndexOrThrow(_cursor, "fendaNoList");
      final DBFendaNo _result;
      // Only the first row is mapped; an empty result gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSearchDate;
        if (_cursor.isNull(_cursorIndexOfSearchDate)) {
          _tmpSearchDate = null;
        } else {
          _tmpSearchDate = _cursor.getString(_cursorIndexOfSearchDate);
        }
        final List _tmpFendaNoList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFendaNoList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFendaNoList);
        }
        if (_tmp == null) {
          _tmpFendaNoList = null;
        } else {
          _tmpFendaNoList = __fendaNoConverter.stringToObject(_tmp);
        }
        _result = new DBFendaNo(_tmpId,_tmpSearchDate,_tmpFendaNoList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Hands the query object back to Room's pool after the cursor is closed; it must not be used
      // afterwards.
      _statement.release();
    }
  }
}
