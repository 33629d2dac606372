/*
 * Builds and checks the local SQLite database through Room, using a schema version 5 open helper.
 * Its delegate creates the seven tables, drops them on destructive migration, passes lifecycle
 * events to registered callbacks and checks each table's on-disk layout against the expected
 * columns. createOpenHelper produces the helper that opens the file. onOpen then stores the
 * connection in mDatabase and starts the invalidation tracker, whose table list names the same
 * seven tables. clearAllTables empties every table in one transaction. Each DAO getter lazily
 * creates one implementation per database instance, shared across threads through a volatile field
 * and a lock on this.
 */
package com.mibetro.hiigge.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mibetro.hiigge.data.local.dao.DeviceDao;
import com.mibetro.hiigge.data.local.dao.DeviceDao_Impl;
import com.mibetro.hiigge.data.local.dao.PetDao;
import com.mibetro.hiigge.data.local.dao.PetDao_Impl;
import com.mibetro.hiigge.data.local.dao.PetDrinkDao;
import com.mibetro.hiigge.data.local.dao.PetDrinkDao_Impl;
import com.mibetro.hiigge.data.local.dao.FendaNoDao;
import com.mibetro.hiigge.data.local.dao.FendaNoDao_Impl;
import com.mibetro.hiigge.data.local.dao.PetWeightDao;
import com.mibetro.hiigge.data.local.dao.PetWeightDao_Impl;
import com.mibetro.hiigge.data.local.dao.UserDao;
import com.mibetro.hiigge.data.local.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: it supplies the open helper, invalidation tracker, converter map and
 * migration lists that Room asks of a HiiggeDataBase, plus one cached instance per DAO getter.
 */
@SuppressWarnings("unchecked")
public final class HiiggeDataBase_Impl extends HiiggeDataBase {
  /**
   * Volatile so that the unsynchronized null check in getUserDao sees a fully constructed instance
   * published by another thread.
   */
  private volatile UserDao _userDao;

  /**
   * Filled lazily by getPetDao with the same volatile double-checked pattern.
   */
  private volatile PetDao _petDao;

  /**
   * Filled lazily by getDeviceDao.
   */
  private volatile DeviceDao _deviceDao;

  /**
   * Filled lazily by getFendaNoDao.
   */
  private volatile FendaNoDao _fendaNoDao;

  /**
   * Filled lazily by getPetWeightDao.
   */
  private volatile PetWeightDao _petWeightDao;

  /**
   * Filled lazily by getPetDrinkDao.
   */
  private volatile PetDrinkDao _petDrinkDao;

  /**
   * Room calls this when the database is built. The returned helper opens the named file and
   * routes create, upgrade and open events through the RoomOpenHelper callback built below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 5 is the schema version Room compares with the version stored in the file. A lower stored
    // version runs the configured migrations, or dropAllTables followed by createAllTables where
    // the configuration allows destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the file is created or rebuilt after dropping, and IF NOT EXISTS keeps it from
        // failing on a table already present. Types and NOT NULL flags here must agree with the
        // TableInfo definitions in onValidateSchema, or validation after a migration fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_user_info` (`userID` TEXT NOT NULL, `nick` TEXT, `gender` INTEGER, `birthday` INTEGER, `address` TEXT, `mobile` TEXT, `email` TEXT, `faceImageUrl` TEXT, `createTimeStamp` INTEGER, `updateTimeStamp` INTEGER, PRIMARY KEY(`userID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pet_info` (`id` TEXT NOT NULL, `ownerId` INTEGER NOT NULL, `createTimeStamp` INTEGER NOT NULL, `updateTimeStamp` INTEGER NOT NULL, `petType` INTEGER, `ageEquivalentTo` INTEGER, `keepDays` INTEGER, `petBreed` TEXT, `address` TEXT, `cycleType` TEXT, `petGender` INTEGER, `petName` TEXT, `petAvatar` TEXT, `petBirthday` TEXT, `petKeepDate` TEXT, `petWeight` REAL, `petSterilization` INTEGER, `petWeightTarget` REAL, `weightTargetUsed` INTEGER, `petFaceImageCdnFileName` TEXT, `faceImageCdnConfigCode` TEXT, PRIMARY KEY(`id`))");
        // The composite key (deviceId, userId) lets the same device appear once per user. pet_plan
        // and pet_device_relation below also use two-column keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_device_info` (`deviceId` TEXT NOT NULL, `userId` TEXT NOT NULL, `bleMac` TEXT, `wifiMac` TEXT, `type` INTEGER, `channel` INTEGER, `module` INTEGER, `firmwareVersion` TEXT, `deviceNickName` TEXT, `isShared` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pet_plan` (`id` TEXT NOT NULL, `searchDate` TEXT NOT NULL, `fendaNoList` TEXT, PRIMARY KEY(`id`, `searchDate`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pet_weight` (`petId` TEXT NOT NULL, `title` TEXT, `weightValue` REAL, `weightTarget` REAL, `compareWithLast` REAL, `dataList` TEXT, PRIMARY KEY(`petId`))");
        // allDrinkingFrequency is NOT NULL, so every insert must supply it; the other non-key
        // columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pet_drink` (`petId` TEXT NOT NULL, `title` TEXT, `todayStatus` INTEGER, `lastTDS` INTEGER, `dataList` TEXT, `allDrinkingFrequency` INTEGER NOT NULL, `averageDrinkingDuration` REAL, PRIMARY KEY(`petId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pet_device_relation` (`pet_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, PRIMARY KEY(`pet_id`, `device_id`))");
        // room_master_table holds a single row, id 42, carrying the schema identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed to RoomOpenHelper as the identity hash
        // after the delegate. Room compares the stored value with it on open, so the two must
        // change together with any schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1963ede5c64d0eebb69addab421ebf2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the seven data tables and leaves room_master_table in place. During
        // destructive migration createAllTables runs next and rebuilds them.
        _db.execSQL("DROP TABLE IF EXISTS `account_user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `pet_info`");
        _db.execSQL("DROP TABLE IF EXISTS `db_device_info`");
        _db.execSQL("DROP TABLE IF EXISTS `pet_plan`");
        _db.execSQL("DROP TABLE IF EXISTS `pet_weight`");
        _db.execSQL("DROP TABLE IF EXISTS `pet_drink`");
        _db.execSQL("DROP TABLE IF EXISTS `pet_device_relation`");
        // Callbacks hear onDestructiveMigration only after every table is gone. The null check
        // covers a database built without callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables has made the tables, and notifies callbacks in registration
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before callbacks run, so
        // both work against this open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Registered callbacks receive onOpen only once the invalidation tracker is ready.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migration SQL runs. No table here is an
        // FTS table, so onPostMigrate has no triggers to restore and is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations. For each table it builds the expected layout, reads the live layout
      // with TableInfo.read and compares them. The first mismatch returns an invalid result, which
      // makes the open fail. Tables are checked in a fixed order, so a failure on pet_info means
      // account_user_info already matched.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 10 equals the column count of account_user_info.
        final HashMap<String, TableInfo.Column> _columnsAccountUserInfo = new HashMap<String, TableInfo.Column>(10);
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 when
        // not a key column) and default value. userID is NOT NULL and the sole key column, at
        // position 1.
        _columnsAccountUserInfo.put("userID", new TableInfo.Column("userID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("nick", new TableInfo.Column("nick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("birthday", new TableInfo.Column("birthday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("faceImageUrl", new TableInfo.Column("faceImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("createTimeStamp", new TableInfo.Column("createTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("updateTimeStamp", new TableInfo.Column("updateTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared for any table, so every table expects empty
        // sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountUserInfo = new TableInfo("account_user_info", _columnsAccountUserInfo, _foreignKeysAccountUserInfo, _indicesAccountUserInfo);
        final TableInfo _existingAccountUserInfo = TableInfo.read(_db, "account_user_info");
        // A differing column type, nullability or key position in any column makes this comparison
        // false.
        if (!_infoAccountUserInfo.equals(_existingAccountUserInfo)) {
          // The message names the table and its entity class, then the expected and found layouts.
          // Room reports that text when the open fails.
          return new RoomOpenHelper.ValidationResult(false, "account_user_info(com.mibetro.hiigge.data.local.DBAccountUserInfo).\n"
                  + " Expected:\n" + _infoAccountUserInfo + "\n"
                  + " Found:\n" + _existingAccountUserInfo);
        }
        // Holds 21 entries, one per pet_info column. ownerId and both timestamps are the NOT NULL
        // columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsPetInfo = new HashMap<String, TableInfo.Column>(21);
        _columnsPetInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("createTimeStamp", new TableInfo.Column("createTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("updateTimeStamp", new TableInfo.Column("updateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("petType", new TableInfo.Column("petType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("ageEquivalentTo", new TableInfo.Column("ageEquivalentTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("keepDays", new TableInfo.Column("keepDays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("petBreed", new TableInfo.Column("petBreed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("cycleType", new TableInfo.Column("cycleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("petGender", new TableInfo.Column("petGender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("petName", new TableInfo.Column("petName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("petAvatar", new TableInfo.Column("petAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("petBirthday", new TableInfo.Column("petBirthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("petKeepDate", new TableInfo.Column("petKeepDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("petWeight", new TableInfo.Column("petWeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("petSterilization", new TableInfo.Column("petSterilization", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("petWeightTarget", new TableInfo.Column("petWeightTarget", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("weightTargetUsed", new TableInfo.Column("weightTargetUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("petFaceImageCdnFileName", new TableInfo.Column("petFaceImageCdnFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetInfo.put("faceImageCdnConfigCode", new TableInfo.Column("faceImageCdnConfigCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPetInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPetInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPetInfo = new TableInfo("pet_info", _columnsPetInfo, _foreignKeysPetInfo, _indicesPetInfo);
        // TableInfo.read queries the live table, so the comparison reflects the file as it stands
        // after migration.
        final TableInfo _existingPetInfo = TableInfo.read(_db, "pet_info");
        if (!_infoPetInfo.equals(_existingPetInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "pet_info(com.mibetro.hiigge.data.local.DBPet).\n"
                  + " Expected:\n" + _infoPetInfo + "\n"
                  + " Found:\n" + _existingPetInfo);
        }
        // deviceId and userId carry key positions 1 and 2, matching the PRIMARY KEY(deviceId,
        // userId) order in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsDbDeviceInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsDbDeviceInfo.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDeviceInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDeviceInfo.put("bleMac", new TableInfo.Column("bleMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDeviceInfo.put("wifiMac", new TableInfo.Column("wifiMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDeviceInfo.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDeviceInfo.put("channel", new TableInfo.Column("channel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDeviceInfo.put("module", new TableInfo.Column("module", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDeviceInfo.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbDeviceInfo.put("deviceNickName", new TableInfo.Column("deviceNickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isShared is the only NOT NULL column here outside the key.
        _columnsDbDeviceInfo.put("isShared", new TableInfo.Column("isShared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbDeviceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbDeviceInfo = new TableInfo("db_device_info", _columnsDbDeviceInfo, _foreignKeysDbDeviceInfo, _indicesDbDeviceInfo);
        final TableInfo _existingDbDeviceInfo = TableInfo.read(_db, "db_device_info");
        if (!_infoDbDeviceInfo.equals(_existingDbDeviceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "db_device_info(com.mibetro.hiigge.data.local.DBDevice).\n"
                  + " Expected:\n" + _infoDbDeviceInfo + "\n"
                  + " Found:\n" + _existingDbDeviceInfo);
        }
        // Describes the pet_plan table under FendaNo names. Its key is (id, searchDate) at
        // positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsFendaNo = new HashMap<String, TableInfo.Column>(3);
        _columnsFendaNo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFendaNo.put("searchDate", new TableInfo.Column("searchDate", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFendaNo.put("fendaNoList", new TableInfo.Column("fendaNoList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFendaNo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFendaNo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFendaNo = new TableInfo("pet_plan", _columnsFendaNo, _foreignKeysFendaNo, _indicesFendaNo);
        final TableInfo _existingFendaNo = TableInfo.read(_db, "pet_plan");
        if (!_infoFendaNo.equals(_existingFendaNo)) {
          return new RoomOpenHelper.ValidationResult(false, "pet_plan(com.mibetro.hiigge.data.local.DBFendaNo).\n"
                  + " Expected:\n" + _infoFendaNo + "\n"
                  + " Found:\n" + _existingFendaNo);
        }
        // Keyed by petId alone, so the table holds at most one weight row per pet.
        final HashMap<String, TableInfo.Column> _columnsPetWeight = new HashMap<String, TableInfo.Column>(6);
        _columnsPetWeight.put("petId", new TableInfo.Column("petId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetWeight.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetWeight.put("weightValue", new TableInfo.Column("weightValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetWeight.put("weightTarget", new TableInfo.Column("weightTarget", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetWeight.put("compareWithLast", new TableInfo.Column("compareWithLast", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetWeight.put("dataList", new TableInfo.Column("dataList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPetWeight = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPetWeight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPetWeight = new TableInfo("pet_weight", _columnsPetWeight, _foreignKeysPetWeight, _indicesPetWeight);
        final TableInfo _existingPetWeight = TableInfo.read(_db, "pet_weight");
        if (!_infoPetWeight.equals(_existingPetWeight)) {
          return new RoomOpenHelper.ValidationResult(false, "pet_weight(com.mibetro.hiigge.data.local.DBPetWeight).\n"
                  + " Expected:\n" + _infoPetWeight + "\n"
                  + " Found:\n" + _existingPetWeight);
        }
        // Also keyed by petId alone. allDrinkingFrequency is flagged NOT NULL, matching its DDL.
        final HashMap<String, TableInfo.Column> _columnsPetDrink = new HashMap<String, TableInfo.Column>(7);
        _columnsPetDrink.put("petId", new TableInfo.Column("petId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetDrink.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetDrink.put("todayStatus", new TableInfo.Column("todayStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetDrink.put("lastTDS", new TableInfo.Column("lastTDS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetDrink.put("dataList", new TableInfo.Column("dataList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetDrink.put("allDrinkingFrequency", new TableInfo.Column("allDrinkingFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetDrink.put("averageDrinkingDuration", new TableInfo.Column("averageDrinkingDuration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPetDrink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPetDrink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPetDrink = new TableInfo("pet_drink", _columnsPetDrink, _foreignKeysPetDrink, _indicesPetDrink);
        final TableInfo _existingPetDrink = TableInfo.read(_db, "pet_drink");
        if (!_infoPetDrink.equals(_existingPetDrink)) {
          return new RoomOpenHelper.ValidationResult(false, "pet_drink(com.mibetro.hiigge.data.local.DBPetDrink).\n"
                  + " Expected:\n" + _infoPetDrink + "\n"
                  + " Found:\n" + _existingPetDrink);
        }
        // Both columns form the key, so each pet and device pair is stored at most once.
        final HashMap<String, TableInfo.Column> _columnsPetDeviceRelation = new HashMap<String, TableInfo.Column>(2);
        _columnsPetDeviceRelation.put("pet_id", new TableInfo.Column("pet_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetDeviceRelation.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPetDeviceRelation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPetDeviceRelation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPetDeviceRelation = new TableInfo("pet_device_relation", _columnsPetDeviceRelation, _foreignKeysPetDeviceRelation, _indicesPetDeviceRelation);
        final TableInfo _existingPetDeviceRelation = TableInfo.read(_db, "pet_device_relation");
        if (!_infoPetDeviceRelation.equals(_existingPetDeviceRelation)) {
          return new RoomOpenHelper.ValidationResult(false, "pet_device_relation(com.mibetro.hiigge.data.local.DBPetDeviceRelation).\n"
                  + " Expected:\n" + _infoPetDeviceRelation + "\n"
                  + " Found:\n" + _existingPetDeviceRelation);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e1963ede5c64d0eebb69addab421ebf2", "3867ccbda189ea22bcddcb4b5f607131");
    // Wraps the callback in a helper configuration under the database name taken from the Room
    // configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory picks the SQLite implementation. Creating the helper does not
    // open the file; the callbacks above run when a connection is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observes all seven tables so that writes to any of them notify observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account_user_info","pet_info","db_device_info","pet_plan","pet_weight","pet_drink","pet_device_relation");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Every delete runs in one transaction, so observers see one change and a failure part way
      // leaves all tables as they were. With no foreign keys declared, the delete order does not
      // matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `account_user_info`");
      _db.execSQL("DELETE FROM `pet_info`");
      _db.execSQL("DELETE FROM `db_device_info`");
      _db.execSQL("DELETE FROM `pet_plan`");
      _db.execSQL("DELETE FROM `pet_weight`");
      _db.execSQL("DELETE FROM `pet_drink`");
      _db.execSQL("DELETE FROM `pet_device_relation`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back if setTransactionSuccessful was not reached.
      super.endTransaction();
      // The FULL checkpoint writes the write-ahead log back into the main file before VACUUM
      // reclaims the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. Room uses this to
    // match the converters supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PetDao.class, PetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FendaNoDao.class, FendaNoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PetWeightDao.class, PetWeightDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PetDrinkDao.class, PetDrinkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty, so Room needs no auto-migration spec instances.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations exist for this schema, so upgrades rely on migrations from the builder
    // configuration.
    return Arrays.asList();
  }

  /**
   * Double-checked lazy creation. The unsynchronized read returns an existing DAO cheaply, and the
   * second null check under the lock stops two racing threads from each building one.
   */
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getUserDao, producing one PetDao_Impl per database.
   */
  @Override
  public PetDao getPetDao() {
    if (_petDao != null) {
      return _petDao;
    } else {
      synchronized(this) {
        if(_petDao == null) {
          _petDao = new PetDao_Impl(this);
        }
        return _petDao;
      }
    }
  }

  /**
   * Same pattern, producing one DeviceDao_Impl per database.
   */
  @Override
  public DeviceDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  /**
   * Same pattern, producing one FendaNoDao_Impl per database.
   */
  @Override
  public FendaNoDao getFendaNoDao() {
    if (_fendaNoDao != null) {
      return _fendaNoDao;
    } else {
      synchronized(this) {
        if(_fendaNoDao == null) {
          _fendaNoDao = new FendaNoDao_Impl(this);
        }
        return _fendaNoDao;
      }
    }
  }

  /**
   * Same pattern, producing one PetWeightDao_Impl per database.
   */
  @Override
  public PetWeightDao getPetWeightDao() {
    if (_petWeightDao != null) {
      return _petWeightDao;
    } else {
      synchronized(this) {
        if(_petWeightDao == null) {
          _petWeightDao = new PetWeightDao_Impl(this);
        }
        return _petWeightDao;
      }
    }
  }

  /**
   * Same pattern, producing one PetDrinkDao_Impl per database.
   */
  @Override
  public PetDrinkDao getPetDrinkDao() {
    if (_petDrinkDao != null) {
      return _petDrinkDao;
    } else {
      synchronized(this) {
        if(_petDrinkDao == null) {
          _petDrinkDao = new PetDrinkDao_Impl(this);
        }
        return _petDrinkDao;
      }
    }
  }
}
