/*
 * Carries out PetDrinkDao against pet_drink with two write adapters built in the constructor: an
 * INSERT OR REPLACE and an UPDATE keyed on petId. Both share bindColumns for the seven column
 * values. Every read goes through the shared row mapper readFirst, either once and blocking in
 * getPetDrinkInfo or repeatedly in getPetDrinkInfoFlow. The dataList column crosses both ways as
 * text through the converter field. Each write suspends and runs in its own transaction.
 */
package com.mibetro.hiigge.data.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mibetro.hiigge.data.local.DBPetDrink;
import com.mibetro.hiigge.data.local.PetDrinkConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of PetDrinkDao over pet_drink, one row per pet. dataList is one text column
 * written and read by PetDrinkConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PetDrinkDao_Impl implements PetDrinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBPetDrink> __insertionAdapterOfDBPetDrink;

  // bindColumns and readFirst both use this instance, so the text written and the text parsed come
  // from the same converter.
  private final PetDrinkConverter __petDrinkConverter = new PetDrinkConverter();

  private final EntityDeletionOrUpdateAdapter<DBPetDrink> __updateAdapterOfDBPetDrink;

  public PetDrinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBPetDrink = new EntityInsertionAdapter<DBPetDrink>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, a row that clashes on a unique key is deleted and the new one is written,
        // so this insert also serves as a full overwrite.
        return "INSERT OR REPLACE INTO `pet_drink` (`petId`,`title`,`todayStatus`,`lastTDS`,`dataList`,`allDrinkingFrequency`,`averageDrinkingDuration`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPetDrink value) {
        bindColumns(stmt, value);
      }
    };
    this.__updateAdapterOfDBPetDrink = new EntityDeletionOrUpdateAdapter<DBPetDrink>(__db) {
      @Override
      public String createQuery() {
        // The SET part takes positions 1 to 7 and the WHERE key takes position 8. OR ABORT makes a
        // constraint clash fail the statement, and a petId with no row changes nothing.
        return "UPDATE OR ABORT `pet_drink` SET `petId` = ?,`title` = ?,`todayStatus` = ?,`lastTDS` = ?,`dataList` = ?,`allDrinkingFrequency` = ?,`averageDrinkingDuration` = ? WHERE `petId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPetDrink value) {
        bindColumns(stmt, value);
        // Position 8 gets the same petId as position 1, so the update rewrites the row it finds
        // under the object's own key.
        if (value.getPetId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPetId());
        }
      }
    };
  }

  // Positions 1 to 7 follow the column order of both statements above.
  private void bindColumns(SupportSQLiteStatement stmt, DBPetDrink value) {
    if (value.getPetId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getPetId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getTodayStatus() == null) {
      stmt.bindNull(3);
    } else {
      // todayStatus and lastTDS are Integer values bound as SQL integers; readFirst reads them
      // back with getInt.
      stmt.bindLong(3, value.getTodayStatus());
    }
    if (value.getLastTDS() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getLastTDS());
    }
    final String _tmp;
    if (value.getDataList() == null) {
      _tmp = null;
    } else {
      _tmp = __petDrinkConverter.objectToString(value.getDataList());
    }
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp);
    }
    // allDrinkingFrequency is a plain int with no null check, so it is always bound as a number.
    stmt.bindLong(6, value.getAllDrinkingFrequency());
    if (value.getAverageDrinkingDuration() == null) {
      stmt.bindNull(7);
    } else {
      // The Float is widened to double for binding and narrowed back by getFloat in readFirst.
      stmt.bindDouble(7, value.getAverageDrinkingDuration());
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertPetDrinkInfo(final DBPetDrink petDrink, Continuation<? super Unit> continuation) {
    // The true flag runs the body on Room's executor inside a transaction. A throw from the
    // adapter skips setTransactionSuccessful, so endTransaction rolls the insert back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBPetDrink.insert(petDrink);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updatePetDrinkInfo(final DBPetDrink petDrink, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this one object; the count of changed rows it returns is
          // not used here.
          __updateAdapterOfDBPetDrink.handle(petDrink);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public DBPetDrink getPetDrinkInfo(String petId) {
    final String _sql = "select * from pet_drink where petId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (petId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, petId);
    }
    // This read blocks, and Room checks that it is not issued from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readFirst(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<DBPetDrink> getPetDrinkInfoFlow(String petId) {
    final String _sql = "select * from pet_drink where petId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (petId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, petId);
    }
    // Room runs the Callable when the flow is collected and again after each write it sees to
    // pet_drink, for any petId. Each run emits readFirst's result, which is null when no row
    // matches.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pet_drink"}, new Callable<DBPetDrink>() {
      @Override
      public DBPetDrink call() throws Exception {
        // The statement stays bound to petId and is reused on each rerun, so only the cursor is
        // closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readFirst(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable is garbage collected, because the flow
        // may rerun the query at any time until then.
        _statement.release();
      }
    });
  }

  // The first row mapped column by column, or null when the query matched none.
  private DBPetDrink readFirst(Cursor _cursor) {
    // Column indexes are looked up before the cursor moves, so a table missing any of these
    // columns throws even when no row matched.
    final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "petId");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfTodayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "todayStatus");
    final int _cursorIndexOfLastTDS = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTDS");
    final int _cursorIndexOfDataList = CursorUtil.getColumnIndexOrThrow(_cursor, "dataList");
    final int _cursorIndexOfAllDrinkingFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "allDrinkingFrequency");
    final int _cursorIndexOfAverageDrinkingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "averageDrinkingDuration");
    if (!_cursor.moveToFirst()) {
      return null;
    }
    final String _tmpPetId = _cursor.isNull(_cursorIndexOfPetId) ? null : _cursor.getString(_cursorIndexOfPetId);
    final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
    final Integer _tmpTodayStatus = _cursor.isNull(_cursorIndexOfTodayStatus) ? null : _cursor.getInt(_cursorIndexOfTodayStatus);
    final Integer _tmpLastTDS = _cursor.isNull(_cursorIndexOfLastTDS) ? null : _cursor.getInt(_cursorIndexOfLastTDS);
    final String _tmp = _cursor.isNull(_cursorIndexOfDataList) ? null : _cursor.getString(_cursorIndexOfDataList);
    // A NULL column skips the converter and leaves dataList null.
    final List _tmpDataList = _tmp == null ? null : __petDrinkConverter.stringToObject(_tmp);
    final int _tmpAllDrinkingFrequency = _cursor.getInt(_cursorIndexOfAllDrinkingFrequency);
    final Float _tmpAverageDrinkingDuration = _cursor.isNull(_cursorIndexOfAverageDrinkingDuration) ? null : _cursor.getFloat(_cursorIndexOfAverageDrinkingDuration);
    return new DBPetDrink(_tmpPetId,_tmpTitle,_tmpTodayStatus,_tmpLastTDS,_tmpDataList,_tmpAllDrinkingFrequency,_tmpAverageDrinkingDuration);
  }
}
