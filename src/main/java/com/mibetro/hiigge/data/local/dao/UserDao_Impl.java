/*
 * Implements UserDao on Room for the account_user_info table, which the code treats as holding one
 * record. One INSERT OR REPLACE adapter, built in the constructor, handles the only write, and
 * that write runs in its own transaction on a coroutine. Two reads run the same LIMIT 1 query and
 * map its ten columns into a DBAccountUserInfo. One is a one-shot suspending read that can be
 * cancelled, and the other is a Flow that queries again whenever Room reports a change to the
 * table. Both reads yield null when the table is empty.
 */
package com.mibetro.hiigge.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mibetro.hiigge.data.local.DBAccountUserInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class UserDao_Impl implements UserDao {
  /**
   * Database that the adapter, the write transaction and both queries run on.
   */
  private final RoomDatabase __db;

  /**
   * Writes the ten account columns with INSERT OR REPLACE, so one path serves both as first save
   * and as later updates, and a record that clashes on a unique or primary key replaces the stored
   * one.
   */
  private final EntityInsertionAdapter<DBAccountUserInfo> __insertionAdapterOfDBAccountUserInfo;

  /**
   * The adapter is built once here and reused by every call to updateAccountUserInfo.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBAccountUserInfo = new EntityInsertionAdapter<DBAccountUserInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order fixes the bind indexes: 1 userID, 2 nick, 3 gender, 4 birthday, 5
        // address, 6 mobile, 7 email, 8 faceImageUrl, 9 createTimeStamp, 10 updateTimeStamp.
        return "INSERT OR REPLACE INTO `account_user_info` (`userID`,`nick`,`gender`,`birthday`,`address`,`mobile`,`email`,`faceImageUrl`,`createTimeStamp`,`updateTimeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBAccountUserInfo value) {
        // A REPLACE keeps no old values, so any property that is null here is stored as NULL,
        // which clears fields the new record lacks.
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getNick() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNick());
        }
        if (value.getGender() == null) {
          stmt.bindNull(3);
        } else {
          // gender is stored as an integer through bindLong and read back with getShort.
          stmt.bindLong(3, value.getGender());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(4);
        } else {
          // birthday and both timestamps are stored as integers via bindLong and read back with
          // getLong, so their values round-trip exactly.
          stmt.bindLong(4, value.getBirthday());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMobile());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getFaceImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFaceImageUrl());
        }
        if (value.getCreateTimeStamp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCreateTimeStamp());
        }
        if (value.getUpdateTimeStamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getUpdateTimeStamp());
        }
      }
    };
  }

  /**
   * No converters are needed because every column maps directly to a string or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspending save: it runs as a Room transaction through CoroutinesRoom.execute and resumes with
   * Unit once the callable returns.
   */
  @Override
  public Object updateAccountUserInfo(final DBAccountUserInfo dbUserinfo,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBAccountUserInfo.insert(dbUserinfo);
          // If insert throws, this line is skipped and endTransaction in the finally block rolls
          // the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * One-shot suspending read of the first account row, or null when the table is empty.
   */
  @Override
  public Object getAccountUserInfo(Continuation<? super DBAccountUserInfo> continuation) {
    final String _sql = "select * from account_user_info LIMIT 1";
    // Has zero argument slots because the query takes no parameters; the statement is used for a
    // single run and released inside the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed both to execute and to the query, so cancelling the calling coroutine
    // can stop a query that is in progress.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag makes this a plain read, with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBAccountUserInfo>() {
      @Override
      public DBAccountUserInfo call() throws Exception {
        final DBAccountUserInfo _result;
        Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Each column index is resolved by name and throws if the column is missing, so these
          // ten names must match the table.
          int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          int _cursorIndexOfFaceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "faceImageUrl");
          int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
          int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
          // An empty table gives no first row, so the result is null rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmpNick;
            if (_cursor.isNull(_cursorIndexOfNick)) {
              _tmpNick = null;
            } else {
              _tmpNick = _cursor.getString(_cursorIndexOfNick);
            }
            // getShort narrows the stored integer, so gender values must fit in a short to
            // round-trip.
            final Short _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getShort(_cursorIndexOfGender);
            }
            final Long _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFaceImageUrl;
            if (_cursor.isNull(_cursorIndexOfFaceImageUrl)) {
              _tmpFaceImageUrl = null;
            } else {
              _tmpFaceImageUrl = _cursor.getString(_cursorIndexOfFaceImageUrl);
            }
            final Long _tmpCreateTimeStamp;
            if (_cursor.isNull(_cursorIndexOfCreateTimeStamp)) {
              _tmpCreateTimeStamp = null;
            } else {
              _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
            }
            final Long _tmpUpdateTimeStamp;
            if (_cursor.isNull(_cursorIndexOfUpdateTimeStamp)) {
              _tmpUpdateTimeStamp = null;
            } else {
              _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
            }
            _result = new DBAccountUserInfo(_tmpUserID,_tmpNick,_tmpGender,_tmpBirthday,_tmpAddress,_tmpMobile,_tmpEmail,_tmpFaceImageUrl,_tmpCreateTimeStamp,_tmpUpdateTimeStamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Running both in finally means a read that fails or is cancelled still frees the cursor
          // and its single-use statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Flow form of the same query: it emits when collected and again after each write Room records
   * on account_user_info, such as updateAccountUserInfo, and emits null while the table is empty.
   */
  @Override
  public Flow<DBAccountUserInfo> observeAccountUserInfo() {
    final String _sql = "select * from account_user_info LIMIT 1";
    // Unlike the suspending read, this statement is kept across emissions and freed only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"account_user_info"}, new Callable<DBAccountUserInfo>() {
      @Override
      public DBAccountUserInfo call() throws Exception {
        final DBAccountUserInfo _result;
        // No cancellation signal is passed here, so each rerun of the query is read to completion.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          int _cursorIndexOfFaceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "faceImageUrl");
          int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
          int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
          // The mapping repeats the suspending read column by column, so any change to the table's
          // columns must be made in both places.
          if(_cursor.moveToFirst()) {
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final String _tmpNick;
            if (_cursor.isNull(_cursorIndexOfNick)) {
              _tmpNick = null;
            } else {
              _tmpNick = _cursor.getString(_cursorIndexOfNick);
            }
            final Short _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getShort(_cursorIndexOfGender);
            }
            final Long _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFaceImageUrl;
            if (_cursor.isNull(_cursorIndexOfFaceImageUrl)) {
              _tmpFaceImageUrl = null;
            } else {
              _tmpFaceImageUrl = _cursor.getString(_cursorIndexOfFaceImageUrl);
            }
            final Long _tmpCreateTimeStamp;
            if (_cursor.isNull(_cursorIndexOfCreateTimeStamp)) {
              _tmpCreateTimeStamp = null;
            } else {
              _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
            }
            final Long _tmpUpdateTimeStamp;
            if (_cursor.isNull(_cursorIndexOfUpdateTimeStamp)) {
              _tmpUpdateTimeStamp = null;
            } else {
              _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
            }
            _result = new DBAccountUserInfo(_tmpUserID,_tmpNick,_tmpGender,_tmpBirthday,_tmpAddress,_tmpMobile,_tmpEmail,_tmpFaceImageUrl,_tmpCreateTimeStamp,_tmpUpdateTimeStamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each emission, which leaves the statement for the next
          // rerun.
          _cursor.close();
        }
      }

      // Releases the statement once this callable becomes unreachable and is finalized, because
      // the Flow may rerun the query at any point until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
