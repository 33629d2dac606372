/*
 * Implements DeviceDao over one RoomDatabase, turning each call into SQL on the db_device_info and
 * pet_device_relation tables. Writes use three adapters built once in the constructor and run
 * inside a transaction through CoroutinesRoom.execute, so the suspend caller resumes only after
 * commit or rollback. Reads map each cursor row column by column into DBDevice or
 * DBPetDeviceRelation, keeping SQL NULL as Java null. The Flow reads re-run their query each time
 * Room reports a change to the table they name, while getDeviceList runs once on the calling
 * thread.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mibetro.hiigge.data.local.DBDevice;
import com.mibetro.hiigge.data.local.DBPetDeviceRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // Database shared by every adapter and query here; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Device insert statement, reused across calls; its REPLACE clause makes a write with an
  // existing key overwrite that row instead of failing, which is what lets updateDevice serve as
  // both insert and update.
  private final EntityInsertionAdapter<DBDevice> __insertionAdapterOfDBDevice;

  private final EntityInsertionAdapter<DBPetDeviceRelation> __insertionAdapterOfDBPetDeviceRelation;

  // Deletes a relation row matched on both pet_id and device_id, so a pair that is not stored
  // deletes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<DBPetDeviceRelation> __deletionAdapterOfDBPetDeviceRelation;

  // Each adapter pairs a fixed SQL string with a bind method that fills its placeholders from one
  // entity.
  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDevice = new EntityInsertionAdapter<DBDevice>(__db) {
      @Override
      public String createQuery() {
        // Values bind by position in the order of this column list, deviceId at 1 through isShared
        // at 10; adding a column means changing the list, the placeholder count and the bind
        // indices together.
        return "INSERT OR REPLACE INTO `db_device_info` (`deviceId`,`userId`,`bleMac`,`wifiMac`,`type`,`channel`,`module`,`firmwareVersion`,`deviceNickName`,`isShared`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDevice value) {
        // Each nullable field binds SQL NULL when absent, so the read paths below get the same
        // null back.
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getBleMac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBleMac());
        }
        if (value.getWifiMac() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWifiMac());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          // type, channel and module are boxed numbers stored as SQLite integers; the readers
          // rebuild them as Long.
          stmt.bindLong(5, value.getType());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChannel());
        }
        if (value.getModule() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getModule());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirmwareVersion());
        }
        if (value.getDeviceNickName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceNickName());
        }
        // isShared is a primitive and needs no null check; true is stored as 1 and false as 0.
        final int _tmp;
        _tmp = value.isShared() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__insertionAdapterOfDBPetDeviceRelation = new EntityInsertionAdapter<DBPetDeviceRelation>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, storing a pair that clashes on a unique key rewrites that row instead of
        // throwing.
        return "INSERT OR REPLACE INTO `pet_device_relation` (`pet_id`,`device_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPetDeviceRelation value) {
        if (value.getPetId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPetId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
      }
    };
    this.__deletionAdapterOfDBPetDeviceRelation = new EntityDeletionOrUpdateAdapter<DBPetDeviceRelation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pet_device_relation` WHERE `pet_id` = ? AND `device_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPetDeviceRelation value) {
        if (value.getPetId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPetId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
      }
    };
  }

  @Override
  public Object updateDevice(final DBDevice Info, final Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the callable on Room's transaction executor rather
    // than the caller's thread; the continuation resumes with Unit once call returns, or with the
    // exception it throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBDevice.insert(Info);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateDeviceList(final List<DBDevice> info,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The Iterable insert binds and executes once per element inside this single
          // transaction, so a failure on any element also undoes the elements already written; an
          // empty list writes nothing.
          __insertionAdapterOfDBDevice.insert(info);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateDevicePetRelation(final DBPetDeviceRelation deviceDBPet,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The pair is stored as given; nothing in this code checks that the pet or device
          // exists.
          __insertionAdapterOfDBPetDeviceRelation.insert(deviceDBPet);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeDevicePetRelation(final DBPetDeviceRelation deviceDBPet,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is dropped here, so the caller cannot
          // tell whether the pair existed.
          __deletionAdapterOfDBPetDeviceRelation.handle(deviceDBPet);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteDevice(final List<String> dids,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built per call because the IN list needs one placeholder per id: for
        // ["a","b","c"] it becomes DELETE FROM db_device_info WHERE deviceId in (?,?,?), with "a"
        // bound at 1, "b" at 2 and "c" at 3. An empty list yields in (), which SQLite accepts and
        // which matches no row.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM db_device_info WHERE deviceId in (");
        final int _inputSize = dids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Bind indices are 1-based and advance once per element, null elements included, so each
        // placeholder stays paired with its list position.
        int _argIndex = 1;
        for (String _item : dids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // Only the execution sits inside the transaction; if it throws, endTransaction rolls back
        // any deletion.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<DBDevice>> getDeviceListFlow() {
    final String _sql = "select * from db_device_info";
    // The second argument is the number of bind arguments, zero because this query has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room observes db_device_info and re-runs call after each committed change to that table,
    // emitting a fresh list each time; the false flag means the read itself is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"db_device_info"}, new Callable<List<DBDevice>>() {
      @Override
      public List<DBDevice> call() throws Exception {
        // The same pooled statement serves every re-run, so it cannot be released after the first
        // query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run instead of relying on the order of
          // select *; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfBleMac = CursorUtil.getColumnIndexOrThrow(_cursor, "bleMac");
          final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
          final int _cursorIndexOfDeviceNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNickName");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<DBDevice> _result = new ArrayList<DBDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBDevice _item;
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpBleMac;
            if (_cursor.isNull(_cursorIndexOfBleMac)) {
              _tmpBleMac = null;
            } else {
              _tmpBleMac = _cursor.getString(_cursorIndexOfBleMac);
            }
            final String _tmpWifiMac;
            if (_cursor.isNull(_cursorIndexOfWifiMac)) {
              _tmpWifiMac = null;
            } else {
              _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
            }
            final Long _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getLong(_cursorIndexOfType);
            }
            final Long _tmpChannel;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmpChannel = null;
            } else {
              _tmpChannel = _cursor.getLong(_cursorIndexOfChannel);
            }
            final Long _tmpModule;
            if (_cursor.isNull(_cursorIndexOfModule)) {
              _tmpModule = null;
            } else {
              _tmpModule = _cursor.getLong(_cursorIndexOfModule);
            }
            final String _tmpFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
              _tmpFirmwareVersion = null;
            } else {
              _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            }
            final String _tmpDeviceNickName;
            if (_cursor.isNull(_cursorIndexOfDeviceNickName)) {
              _tmpDeviceNickName = null;
            } else {
              _tmpDeviceNickName = _cursor.getString(_cursorIndexOfDeviceNickName);
            }
            // isShared is read with getInt and no null check, and any nonzero value counts as
            // true.
            final boolean _tmpIsShared;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp != 0;
            _item = new DBDevice(_tmpDeviceId,_tmpUserId,_tmpBleMac,_tmpWifiMac,_tmpType,_tmpChannel,_tmpModule,_tmpFirmwareVersion,_tmpDeviceNickName,_tmpIsShared);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or the constructor
          // throws.
          _cursor.close();
        }
      }

      // Release waits for garbage collection of the Callable because the flow may call it any
      // number of times during its life; releasing returns the statement to Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<DBPetDeviceRelation>> getDevicePetRelation() {
    final String _sql = "select * from pet_device_relation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only pet_device_relation, so a change to devices alone does not re-emit the
    // relation list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pet_device_relation"}, new Callable<List<DBPetDeviceRelation>>() {
      @Override
      public List<DBPetDeviceRelation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final List<DBPetDeviceRelation> _result = new ArrayList<DBPetDeviceRelation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBPetDeviceRelation _item;
            final String _tmpPetId;
            if (_cursor.isNull(_cursorIndexOfPetId)) {
              _tmpPetId = null;
            } else {
              _tmpPetId = _cursor.getString(_cursorIndexOfPetId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            // Either id is null when its column holds NULL, and callers get it as such.
            _item = new DBPetDeviceRelation(_tmpPetId,_tmpDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DBDevice> getDeviceList() {
    final String _sql = "select * from db_device_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This throws when the calling thread is inside a suspending transaction, where a blocking
    // query could stall waiting for a connection that transaction holds.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBleMac = CursorUtil.getColumnIndexOrThrow(_cursor, "bleMac");
      final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfDeviceNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNickName");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final List<DBDevice> _result = new ArrayList<DBDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBDevice _item;
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpBleMac;
        if (_cursor.isNull(_cursorIndexOfBleMac)) {
          _tmpBleMac = null;
        } else {
          _tmpBleMac = _cursor.getString(_cursorIndexOfBleMac);
        }
        final String _tmpWifiMac;
        if (_cursor.isNull(_cursorIndexOfWifiMac)) {
          _tmpWifiMac = null;
        } else {
          _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
        }
        final Long _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getLong(_cursorIndexOfType);
        }
        final Long _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getLong(_cursorIndexOfChannel);
        }
        final Long _tmpModule;
        if (_cursor.isNull(_cursorIndexOfModule)) {
          _tmpModule = null;
        } else {
          _tmpModule = _cursor.getLong(_cursorIndexOfModule);
        }
        final String _tmpFirmwareVersion;
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _tmpFirmwareVersion = null;
        } else {
          _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        final String _tmpDeviceNickName;
        if (_cursor.isNull(_cursorIndexOfDeviceNickName)) {
          _tmpDeviceNickName = null;
        } else {
          _tmpDeviceNickName = _cursor.getString(_cursorIndexOfDeviceNickName);
        }
        final boolean _tmpIsShared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShared);
        _tmpIsShared = _tmp != 0;
        _item = new DBDevice(_tmpDeviceId,_tmpUserId,_tmpBleMac,_tmpWifiMac,_tmpType,_tmpChannel,_tmpModule,_tmpFirmwareVersion,_tmpDeviceNickName,_tmpIsShared);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike the Flow reads, this statement is used once, so it goes back to the pool as soon as
      // the cursor closes.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<DBDevice> getDeviceByDid(final String did) {
    final String _sql = "select * from db_device_info WHERE deviceId = ? LIMIT 1";
    // The id is bound once, before the flow starts, so every re-run queries the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null did binds NULL, and deviceId = NULL is never true in SQL, so the flow then emits only
    // null.
    if (did == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, did);
    }
    // The whole db_device_info table is observed, so a change to any device, not only this one,
    // re-runs the query and emits this row again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"db_device_info"}, new Callable<DBDevice>() {
      @Override
      public DBDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfBleMac = CursorUtil.getColumnIndexOrThrow(_cursor, "bleMac");
          final int _cursorIndexOfWifiMac = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiMac");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
          final int _cursorIndexOfDeviceNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNickName");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
          final DBDevice _result;
          // At most the first matching row is mapped; with no match the result is null, and the
          // flow emits null again whenever the row is deleted.
          if (_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpBleMac;
            if (_cursor.isNull(_cursorIndexOfBleMac)) {
              _tmpBleMac = null;
            } else {
              _tmpBleMac = _cursor.getString(_cursorIndexOfBleMac);
            }
            final String _tmpWifiMac;
            if (_cursor.isNull(_cursorIndexOfWifiMac)) {
              _tmpWifiMac = null;
            } else {
              _tmpWifiMac = _cursor.getString(_cursorIndexOfWifiMac);
            }
            final Long _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getLong(_cursorIndexOfType);
            }
            final Long _tmpChannel;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmpChannel = null;
            } else {
              _tmpChannel = _cursor.getLong(_cursorIndexOfChannel);
            }
            final Long _tmpModule;
            if (_cursor.isNull(_cursorIndexOfModule)) {
              _tmpModule = null;
            } else {
              _tmpModule = _cursor.getLong(_cursorIndexOfModule);
            }
            final String _tmpFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
              _tmpFirmwareVersion = null;
            } else {
              _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            }
            final String _tmpDeviceNickName;
            if (_cursor.isNull(_cursorIndexOfDeviceNickName)) {
              _tmpDeviceNickName = null;
            } else {
              _tmpDeviceNickName = _cursor.getString(_cursorIndexOfDeviceNickName);
            }
            final boolean _tmpIsShared;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp != 0;
            _result = new DBDevice(_tmpDeviceId,_tmpUserId,_tmpBleMac,_tmpWifiMac,_tmpType,_tmpChannel,_tmpModule,_tmpFirmwareVersion,_tmpDeviceNickName,_tmpIsShared);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every column maps to a String, Long or boolean that needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
