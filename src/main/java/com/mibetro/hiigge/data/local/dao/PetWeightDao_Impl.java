/*
 * Implements PetWeightDao on a Room database for rows of the pet_weight table, looked up by petId.
 * Writes go through two statement adapters built once in the constructor: one runs INSERT OR
 * REPLACE and one runs UPDATE OR ABORT. Each write runs in its own transaction on a coroutine via
 * CoroutinesRoom.execute. Reads come in two forms, a blocking lookup that returns at most the
 * first matching row and a Flow that reruns the same query when Room reports a change to
 * pet_weight. One PetWeightConverter turns the dataList column into a string when writing and back
 * into a List when reading.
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

import com.mibetro.hiigge.data.local.DBPetWeight;
import com.mibetro.hiigge.data.local.PetWeightConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class PetWeightDao_Impl implements PetWeightDao {
  /**
   * Database that every adapter and query here runs against; it also supplies the transaction
   * calls used by both write methods.
   */
  private final RoomDatabase __db;

  /**
   * Binds a DBPetWeight to the six-placeholder INSERT OR REPLACE statement, so a row that clashes
   * with a stored one on a unique or primary key replaces it instead of raising an error.
   */
  private final EntityInsertionAdapter<DBPetWeight> __insertionAdapterOfDBPetWeight;

  /**
   * A single converter instance is used by both adapters and both reads, so every dataList string
   * is written by objectToString and read back by stringToObject of the same object.
   */
  private final PetWeightConverter __petWeightConverter = new PetWeightConverter();

  /**
   * Binds a DBPetWeight to an UPDATE that rewrites all six columns of the row with a matching
   * petId; OR ABORT makes a constraint violation abort the statement rather than replace other
   * rows.
   */
  private final EntityDeletionOrUpdateAdapter<DBPetWeight> __updateAdapterOfDBPetWeight;

  /**
   * Both adapters are created once here and reused for every write, so the column order in each
   * query string must match the indexes used in its bind method.
   */
  public PetWeightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBPetWeight = new EntityInsertionAdapter<DBPetWeight>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order fixes the bind indexes below: 1 petId, 2 title, 3 weightValue, 4
        // weightTarget, 5 compareWithLast, 6 dataList.
        return "INSERT OR REPLACE INTO `pet_weight` (`petId`,`title`,`weightValue`,`weightTarget`,`compareWithLast`,`dataList`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPetWeight value) {
        // A null property is bound as SQL NULL rather than skipped, so that column is written as
        // NULL and never keeps an older value.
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
        if (value.getWeightValue() == null) {
          stmt.bindNull(3);
        } else {
          // The three weight numbers go through bindDouble, so SQLite stores them as REAL values.
          stmt.bindDouble(3, value.getWeightValue());
        }
        if (value.getWeightTarget() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getWeightTarget());
        }
        if (value.getCompareWithLast() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getCompareWithLast());
        }
        // dataList is checked for null twice: a null list skips the converter entirely, and a null
        // string coming back from the converter is also bound as NULL at index 6.
        final String _tmp;
        if (value.getDataList() == null) {
          _tmp = null;
        } else {
          _tmp = __petWeightConverter.objectToString(value.getDataList());
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__updateAdapterOfDBPetWeight = new EntityDeletionOrUpdateAdapter<DBPetWeight>(__db) {
      @Override
      public String createQuery() {
        // petId is bound at index 1 as the new value and again at index 7 for the WHERE clause, so
        // this update rewrites the row already stored under that id and cannot move it to another
        // id.
        return "UPDATE OR ABORT `pet_weight` SET `petId` = ?,`title` = ?,`weightValue` = ?,`weightTarget` = ?,`compareWithLast` = ?,`dataList` = ? WHERE `petId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPetWeight value) {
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
        if (value.getWeightValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getWeightValue());
        }
        if (value.getWeightTarget() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getWeightTarget());
        }
        if (value.getCompareWithLast() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getCompareWithLast());
        }
        final String _tmp;
        if (value.getDataList() == null) {
          _tmp = null;
        } else {
          _tmp = __petWeightConverter.objectToString(value.getDataList());
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // Index 7 feeds the WHERE clause; a null petId binds NULL, and since petId = NULL is never
        // true in SQL, such an update changes no rows.
        if (value.getPetId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPetId());
        }
      }
    };
  }

  /**
   * Returns an empty list because no converter has to be supplied from outside; PetWeightConverter
   * is created by this class in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspending insert: the true flag makes CoroutinesRoom.execute treat the work as a transaction,
   * and the continuation resumes with Unit when the callable returns.
   */
  @Override
  public Object insertPetWeightInfo(final DBPetWeight petWeight, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBPetWeight.insert(petWeight);
          // This line is reached only if insert returns normally; if it throws, the finally block
          // ends the transaction without this mark and the insert is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Follows the same transaction pattern as the insert, but handle runs UPDATE OR ABORT, so
   * nothing is written when no stored row has this petId.
   */
  @Override
  public Object updatePetWeightInfo(final DBPetWeight petWeight, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDBPetWeight.handle(petWeight);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking lookup that returns the first row matching petId as a DBPetWeight, or null when none
   * matches; assertNotSuspendingTransaction rejects a call made while the thread holds a
   * suspending Room transaction.
   */
  @Override
  public DBPetWeight getPetWeightInfo(String id) {
    final String _sql = "select * from pet_weight where petId = ?";
    // Takes a pooled query with one argument slot; the release in the finally block returns it to
    // the pool once reading is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and because petId = NULL matches nothing, the lookup then returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name before reading and throws if the column is absent,
      // so renaming a table column without updating these names fails here.
      final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "petId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "weightValue");
      final int _cursorIndexOfWeightTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "weightTarget");
      final int _cursorIndexOfCompareWithLast = CursorUtil.getColumnIndexOrThrow(_cursor, "compareWithLast");
      final int _cursorIndexOfDataList = CursorUtil.getColumnIndexOrThrow(_cursor, "dataList");
      final DBPetWeight _result;
      // Only the first row is read; an empty cursor yields null instead of an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpPetId;
        if (_cursor.isNull(_cursorIndexOfPetId)) {
          _tmpPetId = null;
        } else {
          _tmpPetId = _cursor.getString(_cursorIndexOfPetId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // Weights are read back as Float via getFloat, and a NULL column stays null instead of
        // becoming 0.
        final Float _tmpWeightValue;
        if (_cursor.isNull(_cursorIndexOfWeightValue)) {
          _tmpWeightValue = null;
        } else {
          _tmpWeightValue = _cursor.getFloat(_cursorIndexOfWeightValue);
        }
        final Float _tmpWeightTarget;
        if (_cursor.isNull(_cursorIndexOfWeightTarget)) {
          _tmpWeightTarget = null;
        } else {
          _tmpWeightTarget = _cursor.getFloat(_cursorIndexOfWeightTarget);
        }
        final Float _tmpCompareWithLast;
        if (_cursor.isNull(_cursorIndexOfCompareWithLast)) {
          _tmpCompareWithLast = null;
        } else {
          _tmpCompareWithLast = _cursor.getFloat(_cursorIndexOfCompareWithLast);
        }
        // A NULL dataList column yields a null list, not an empty one; otherwise the string is
        // rebuilt by the same converter that wrote it.
        final List _tmpDataList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDataList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDataList);
        }
        if (_tmp == null) {
          _tmpDataList = null;
        } else {
          _tmpDataList = __petWeightConverter.stringToObject(_tmp);
        }
        _result = new DBPetWeight(_tmpPetId,_tmpTitle,_tmpWeightValue,_tmpWeightTarget,_tmpCompareWithLast,_tmpDataList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even when reading throws, so neither the cursor nor the pooled statement is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow that runs the lookup when collected and again each time Room reports a write to
   * pet_weight; each emission is the current row, or null when none matches.
   */
  @Override
  public Flow<DBPetWeight> getPetWeightInfoFlow(String id) {
    final String _sql = "select * from pet_weight where petId = ?";
    // Unlike the blocking lookup, this statement is bound once and reused for every rerun of the
    // query, so it cannot be released after a single call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false flag means each query runs outside a transaction; the table array names the tables
    // Room watches to trigger a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pet_weight"}, new Callable<DBPetWeight>() {
      @Override
      public DBPetWeight call() throws Exception {
        final DBPetWeight _result;
        // No cancellation signal is passed, so a query that has started is read to completion.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "petId");
          int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          int _cursorIndexOfWeightValue = CursorUtil.getColumnIndexOrThrow(_cursor, "weightValue");
          int _cursorIndexOfWeightTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "weightTarget");
          int _cursorIndexOfCompareWithLast = CursorUtil.getColumnIndexOrThrow(_cursor, "compareWithLast");
          int _cursorIndexOfDataList = CursorUtil.getColumnIndexOrThrow(_cursor, "dataList");
          if(_cursor.moveToFirst()) {
            final String _tmpPetId;
            if (_cursor.isNull(_cursorIndexOfPetId)) {
              _tmpPetId = null;
            } else {
              _tmpPetId = _cursor.getString(_cursorIndexOfPetId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Float _tmpWeightValue;
            if (_cursor.isNull(_cursorIndexOfWeightValue)) {
              _tmpWeightValue = null;
            } else {
              _tmpWeightValue = _cursor.getFloat(_cursorIndexOfWeightValue);
            }
            final Float _tmpWeightTarget;
            if (_cursor.isNull(_cursorIndexOfWeightTarget)) {
              _tmpWeightTarget = null;
            } else {
              _tmpWeightTarget = _cursor.getFloat(_cursorIndexOfWeightTarget);
            }
            final Float _tmpCompareWithLast;
            if (_cursor.isNull(_cursorIndexOfCompareWithLast)) {
              _tmpCompareWithLast = null;
            } else {
              _tmpCompareWithLast = _cursor.getFloat(_cursorIndexOfCompareWithLast);
            }
            final List _tmpDataList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDataList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDataList);
            }
            if (_tmp == null) {
              _tmpDataList = null;
            } else {
              _tmpDataList = __petWeightConverter.stringToObject(_tmp);
            }
            _result = new DBPetWeight(_tmpPetId,_tmpTitle,_tmpWeightValue,_tmpWeightTarget,_tmpCompareWithLast,_tmpDataList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays alive for the next
          // emission.
          _cursor.close();
        }
      }

      // Releases the shared statement only when this callable becomes unreachable and is
      // finalized, because the Flow may rerun the query at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
