/*
 * Persists and reads pet records in the pet_info table through Room. Writes bind a DBPet's
 * twenty-one properties to columns by fixed parameter position, and reads rebuild the entity by
 * looking each column up by name. Writes are suspend functions that CoroutinesRoom.execute runs
 * inside a transaction. Reads are either blocking calls that return one row or a list, or Flows
 * that re-run their query whenever Room marks pet_info as changed. The insert, update and
 * weight-update statements are built once in the constructor and shared by every call on the
 * instance. Each read instead takes a pooled query object and gives it back afterwards.
 */
package com.mibetro.hiigge.data.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mibetro.hiigge.data.local.DBPet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for DBPet rows. Every path that maps a whole row uses one column order: id, ownerId,
 * the two timestamps, then the pet fields, ending with the two face-image CDN columns. The write
 * adapters bind in that order, and the read paths pass constructor arguments in that same order.
 * Adding or moving a column therefore means changing the SQL strings, both bind sequences, each
 * column-index lookup block and each DBPet constructor call together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PetDao_Impl implements PetDao {
    // Database that every statement compiles against and every transaction runs on. The Flow
    // queries also reach its invalidation tracker through this reference to learn when pet_info
    // changes.
    private final RoomDatabase __db;

    // Shared insert helper used by both insertPetInfo and insertPetList. Room's
    // EntityInsertionAdapter keeps one compiled INSERT and rebinds it for each entity, so both
    // methods go through the same bind method below.
    private final EntityInsertionAdapter<DBPet> __insertionAdapterOfDBPet;

    // Shared full-row update helper used by updatePetInfo. It finds the row to change by the
    // entity's id, which is bound as the last parameter after all the SET values.
    private final EntityDeletionOrUpdateAdapter<DBPet> __updateAdapterOfDBPet;

    // Single-column statement used only by updatePetWeight. SharedSQLiteStatement hands out its
    // compiled statement through acquire and takes it back through release, so every acquire has
    // to be paired with a release.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePetWeight;

    // Creates the three write helpers once per DAO instance. Their SQL is not compiled here,
    // because a shared statement is compiled the first time it is acquired. The helpers hold only
    // the database reference until then.
    public PetDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous insertion adapter. createQuery supplies the SQL text, and bind fills its
        // placeholders from one DBPet each time the adapter inserts an entity.
        this.__insertionAdapterOfDBPet = new EntityInsertionAdapter<DBPet>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means that when a new row clashes with an existing unique or
                // primary-key value, the old row is deleted and this one is written. Inserting a
                // pet that is already stored therefore overwrites it instead of failing. The 21
                // placeholders match, in order, the 21 column names listed before VALUES.
                return "INSERT OR REPLACE INTO `pet_info` (`id`,`ownerId`,`createTimeStamp`,`updateTimeStamp`,`petType`,`ageEquivalentTo`,`keepDays`,`petBreed`,`address`,`cycleType`,`petGender`,`petName`,`petAvatar`,`petBirthday`,`petKeepDate`,`petWeight`,`petSterilization`,`petWeightTarget`,`weightTargetUsed`,`petFaceImageCdnFileName`,`faceImageCdnConfigCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills insert parameters 1 to 21 from one DBPet. Positions are 1-based and tied to
            // the column list in createQuery, so reordering either side alone silently writes
            // values into the wrong columns. Each nullable property is checked before binding and
            // written as SQL NULL when absent, since the typed bind calls need a non-null value.
            @Override
            public void bind(SupportSQLiteStatement stmt, DBPet value) {
                // An absent id is bound as NULL rather than rejected here. Whether the row is then
                // accepted depends on how the table's id column is declared.
                if (value.getPetId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPetId());
                }
                // ownerId and both timestamps are bound without a null check because their getters
                // return primitive longs. A default of 0 goes into the table as 0, not as NULL.
                stmt.bindLong(2, value.getOwnerId());
                stmt.bindLong(3, value.getCreateTimeStamp());
                stmt.bindLong(4, value.getUpdateTimeStamp());
                // petType, ageEquivalentTo and keepDays are boxed integers. Unboxing happens only
                // in the else branch, so a null value never reaches bindLong and instead becomes
                // NULL at its position.
                if (value.getPetType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPetType());
                }
                if (value.getAgeEquivalentTo() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getAgeEquivalentTo());
                }
                if (value.getKeepDays() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getKeepDays());
                }
                // Several getter names differ from their column names. getBreed fills petBreed,
                // getNickName fills petName, getFaceImageUrl fills petAvatar, and the two date
                // strings fill petBirthday and petKeepDate.
                if (value.getBreed() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBreed());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAddress());
                }
                if (value.getCycleType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCycleType());
                }
                // SQLite has no Boolean type, so gender passes through a nullable Integer. true
                // becomes 1, false becomes 0, and null stays NULL. For example, getGender()
                // returning false binds the integer 0 at position 11.
                final Integer _tmp;
                if (value.getGender() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getGender() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp);
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getNickName());
                }
                if (value.getFaceImageUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFaceImageUrl());
                }
                if (value.getBirthdayStr() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getBirthdayStr());
                }
                if (value.getKeepDateStr() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getKeepDateStr());
                }
                // Weight is bound with bindDouble, so the float value is widened to double first.
                // A weight of 4.2f is stored as 4.199999809265137, and reading it back with
                // getFloat narrows it to 4.2f again.
                if (value.getWeight() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindDouble(16, value.getWeight());
                }
                // Sterilization uses the same nullable true-to-1, false-to-0 mapping as gender, at
                // position 17.
                final Integer _tmp_1;
                if (value.getSterilization() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getSterilization() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_1);
                }
                // The weight target widens from float to double in the same way as the weight
                // before it is bound at position 18.
                if (value.getWeightTarget() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, value.getWeightTarget());
                }
                // weightTargetUsed is the third Boolean column. true binds 1 at position 19, false
                // binds 0, and null binds NULL.
                final Integer _tmp_2;
                if (value.getWeightTargetUsed() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getWeightTargetUsed() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_2);
                }
                // The two face-image CDN strings fill positions 20 and 21, matching the last two
                // names in the column list.
                if (value.getFaceImageCdnFileName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getFaceImageCdnFileName());
                }
                if (value.getFaceImageCdnConfigCode() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getFaceImageCdnConfigCode());
                }
            }
        };
        // Full-row update adapter. Room's EntityDeletionOrUpdateAdapter runs this statement once
        // per entity and counts the rows changed. A DBPet whose id matches no stored row changes
        // nothing and raises no error.
        this.__updateAdapterOfDBPet = new EntityDeletionOrUpdateAdapter<DBPet>(__db) {
            @Override
            public String createQuery() {
                // Every column, including id, is overwritten from the entity, and the WHERE clause
                // selects the row by id. UPDATE OR ABORT makes a constraint violation undo this
                // statement and throw. The exception then skips setTransactionSuccessful in
                // updatePetInfo, so the transaction does not commit.
                return "UPDATE OR ABORT `pet_info` SET `id` = ?,`ownerId` = ?,`createTimeStamp` = ?,`updateTimeStamp` = ?,`petType` = ?,`ageEquivalentTo` = ?,`keepDays` = ?,`petBreed` = ?,`address` = ?,`cycleType` = ?,`petGender` = ?,`petName` = ?,`petAvatar` = ?,`petBirthday` = ?,`petKeepDate` = ?,`petWeight` = ?,`petSterilization` = ?,`petWeightTarget` = ?,`weightTargetUsed` = ?,`petFaceImageCdnFileName` = ?,`faceImageCdnConfigCode` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBPet value) {
                // Positions 1 to 21 are bound exactly as in the insert adapter's bind method, so a
                // change to one sequence has to be copied to the other.
                if (value.getPetId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPetId());
                }
                stmt.bindLong(2, value.getOwnerId());
                stmt.bindLong(3, value.getCreateTimeStamp());
                stmt.bindLong(4, value.getUpdateTimeStamp());
                if (value.getPetType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getPetType());
                }
                if (value.getAgeEquivalentTo() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getAgeEquivalentTo());
                }
                if (value.getKeepDays() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getKeepDays());
                }
                if (value.getBreed() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBreed());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAddress());
                }
                if (value.getCycleType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCycleType());
                }
                final Integer _tmp;
                if (value.getGender() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getGender() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp);
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getNickName());
                }
                if (value.getFaceImageUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFaceImageUrl());
                }
                if (value.getBirthdayStr() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getBirthdayStr());
                }
                if (value.getKeepDateStr() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getKeepDateStr());
                }
                if (value.getWeight() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindDouble(16, value.getWeight());
                }
                final Integer _tmp_1;
                if (value.getSterilization() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getSterilization() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_1);
                }
                if (value.getWeightTarget() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, value.getWeightTarget());
                }
                final Integer _tmp_2;
                if (value.getWeightTargetUsed() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getWeightTargetUsed() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_2);
                }
                if (value.getFaceImageCdnFileName() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getFaceImageCdnFileName());
                }
                if (value.getFaceImageCdnConfigCode() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getFaceImageCdnConfigCode());
                }
                // Position 22 is the WHERE id parameter. It takes the same id that position 1
                // writes into SET id, so the row keeps its key. With a null id the clause reads id
                // = NULL, which matches no row in SQL, so nothing is updated.
                if (value.getPetId() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getPetId());
                }
            }
        };
        // Weight-only update. It changes petWeight and leaves every other column as it was,
        // including updateTimeStamp.
        this.__preparedStmtOfUpdatePetWeight = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new weight and parameter 2 is the id. updatePetWeight binds
                // them in that order.
                final String _query = "UPDATE pet_info SET petWeight = ? WHERE id = ?";
                return _query;
            }
        };
    }

    // Writes one pet as a suspend call. Setting CoroutinesRoom.execute's inTransaction flag to
    // true runs the block on Room's transaction dispatcher rather than on the caller's thread. The
    // explicit begin and end calls inside then wrap the single insert.
    @Override
    public Object insertPetInfo(final DBPet info, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            // beginTransaction is paired with endTransaction in the finally block. endTransaction
            // commits only when setTransactionSuccessful has run first, so an exception from
            // insert leaves the table unchanged.
            __db.beginTransaction();
            try {
                __insertionAdapterOfDBPet.insert(info);
                // Marking success must come after the write. If it came before, a failure in
                // between would still be committed by endTransaction.
                __db.setTransactionSuccessful();
                // Unit.INSTANCE is the value a Kotlin suspend function with no result returns
                // through this Callable.
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    // Writes a list of pets in one transaction. The adapter binds and runs its shared statement
    // once per element before the single commit, so either every pet is written or, if any insert
    // throws, none is. An empty list runs no inserts. Duplicate ids in the list follow INSERT OR
    // REPLACE, so the element later in the list is the one that remains.
    @Override
    public Object insertPetList(final List<DBPet> info, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            __db.beginTransaction();
            try {
                // This overload of insert takes the whole list and walks it in iteration order,
                // reusing one compiled statement for every element.
                __insertionAdapterOfDBPet.insert(info);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    // Deletes every row whose id appears in the list, as one statement inside a transaction. The
    // list is read once for its size and again for binding, so it must not change while the call
    // runs. If it did, the number of placeholders and the number of bound values could differ.
    @Override
    public Object removePetList(final List<String> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            // The SQL is built on each call because the number of placeholders depends on the list
            // size. For ids [a, b, c] the text becomes DELETE FROM pet_info WHERE id in (?,?,?).
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("DELETE FROM pet_info WHERE id in (");
            final int _inputSize = ids.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            // The statement is compiled directly on the database rather than taken from a shared
            // helper, because its text changes with the list length.
            final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
            // Placeholders are numbered from 1. The first id goes to parameter 1, the second to 2,
            // and so on, and the counter ends at size plus one.
            int _argIndex = 1;
            for (String _item : ids) {
                // A null element binds NULL. Since id in (NULL) matches nothing, a null entry
                // deletes no row, while the other ids in the list are still removed.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
            // Binding happens before the transaction opens, and only the execution runs inside it.
            // The delete therefore commits as a whole or not at all. Ids with no matching row are
            // simply skipped without an error.
            __db.beginTransaction();
            try {
                // executeUpdateDelete returns how many rows were removed. That count is discarded,
                // so callers cannot tell how many pets were actually deleted.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    // Overwrites a stored pet's columns with the entity's values inside a transaction. The
    // adapter's row count is ignored, so callers cannot tell whether any row matched the id.
    @Override
    public Object updatePetInfo(final DBPet info, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            __db.beginTransaction();
            try {
                // handle runs the shared update statement for this one entity, using the bind
                // method above with its id bound at both position 1 and position 22.
                __updateAdapterOfDBPet.handle(info);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    // Sets only the weight of the pet with the given id. The statement comes from the shared
    // helper, so the acquire below and the release in the finally block must stay paired. While it
    // is not released, the helper builds a fresh statement for other callers instead of reusing
    // this one.
    @Override
    public Object updatePetWeight(final String petId, final float petWeight, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            // acquire returns the helper's compiled statement, compiling it on first use. Its
            // parameters are then rebound below for this call.
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePetWeight.acquire();
            int _argIndex = 1;
            // The float argument widens to double for bindDouble. For example, 5.3f is stored as
            // 5.300000190734863, and reading it back as a float gives 5.3f.
            _stmt.bindDouble(_argIndex, petWeight);
            _argIndex = 2;
            // A null petId binds NULL. WHERE id = NULL matches no row, so the call completes
            // without changing anything.
            if (petId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, petId);
            }
            __db.beginTransaction();
            try {
                // The UPDATE runs inside the transaction, so a failure here skips
                // setTransactionSuccessful and nothing is committed.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
                // Release runs after endTransaction, and also when the update throws, handing the
                // statement back to the helper for the next call.
                __preparedStmtOfUpdatePetWeight.release(_stmt);
            }
        }, continuation);
    }

    // Reads one pet synchronously and returns null when no row has the given id. The calling
    // thread blocks for the query, and Room rejects such a call on the main thread unless the
    // database allows main-thread queries. Only the first row of the result is mapped, whatever
    // the row count.
    @Override
    public DBPet getPetInfo(final String id) {
        final String _sql = "select * from pet_info where id = ?";
        // The query object comes from Room's shared pool with room for one argument and goes back
        // in the finally block. After that release the pool may hand it to another caller, so it
        // must not be used again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL. Since id = NULL never matches, the method then returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Room's guard against this blocking read being issued while a suspending Room transaction
        // is active on a different thread.
        __db.assertNotSuspendingTransaction();
        // The false argument turns off Room's option to copy the cursor into memory. The null
        // argument means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name because the query uses select *, so the
            // table's physical column order does not matter. A missing column throws here, before
            // any row is read, instead of producing wrong data.
            final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
            final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
            final int _cursorIndexOfPetType = CursorUtil.getColumnIndexOrThrow(_cursor, "petType");
            final int _cursorIndexOfAgeEquivalentTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ageEquivalentTo");
            final int _cursorIndexOfKeepDays = CursorUtil.getColumnIndexOrThrow(_cursor, "keepDays");
            final int _cursorIndexOfBreed = CursorUtil.getColumnIndexOrThrow(_cursor, "petBreed");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCycleType = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleType");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "petGender");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
            final int _cursorIndexOfFaceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "petAvatar");
            final int _cursorIndexOfBirthdayStr = CursorUtil.getColumnIndexOrThrow(_cursor, "petBirthday");
            final int _cursorIndexOfKeepDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "petKeepDate");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "petWeight");
            final int _cursorIndexOfSterilization = CursorUtil.getColumnIndexOrThrow(_cursor, "petSterilization");
            final int _cursorIndexOfWeightTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "petWeightTarget");
            final int _cursorIndexOfWeightTargetUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "weightTargetUsed");
            final int _cursorIndexOfFaceImageCdnFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "petFaceImageCdnFileName");
            final int _cursorIndexOfFaceImageCdnConfigCode = CursorUtil.getColumnIndexOrThrow(_cursor, "faceImageCdnConfigCode");
            final DBPet _result;
            // moveToFirst returns false for an empty result, which leads to the null return. When
            // a row exists, each nullable column is checked with isNull first, so SQL NULL becomes
            // a Java null rather than 0 or an empty value.
            if (_cursor.moveToFirst()) {
                final String _tmpPetId;
                if (_cursor.isNull(_cursorIndexOfPetId)) {
                    _tmpPetId = null;
                } else {
                    _tmpPetId = _cursor.getString(_cursorIndexOfPetId);
                }
                // ownerId and the two timestamps are read without an isNull check, matching their
                // primitive long parameters in the DBPet constructor.
                final long _tmpOwnerId;
                _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                final long _tmpCreateTimeStamp;
                _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
                final long _tmpUpdateTimeStamp;
                _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
                final Integer _tmpPetType;
                if (_cursor.isNull(_cursorIndexOfPetType)) {
                    _tmpPetType = null;
                } else {
                    _tmpPetType = _cursor.getInt(_cursorIndexOfPetType);
                }
                final Integer _tmpAgeEquivalentTo;
                if (_cursor.isNull(_cursorIndexOfAgeEquivalentTo)) {
                    _tmpAgeEquivalentTo = null;
                } else {
                    _tmpAgeEquivalentTo = _cursor.getInt(_cursorIndexOfAgeEquivalentTo);
                }
                final Integer _tmpKeepDays;
                if (_cursor.isNull(_cursorIndexOfKeepDays)) {
                    _tmpKeepDays = null;
                } else {
                    _tmpKeepDays = _cursor.getInt(_cursorIndexOfKeepDays);
                }
                final String _tmpBreed;
                if (_cursor.isNull(_cursorIndexOfBreed)) {
                    _tmpBreed = null;
                } else {
                    _tmpBreed = _cursor.getString(_cursorIndexOfBreed);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpCycleType;
                if (_cursor.isNull(_cursorIndexOfCycleType)) {
                    _tmpCycleType = null;
                } else {
                    _tmpCycleType = _cursor.getString(_cursorIndexOfCycleType);
                }
                // Gender is rebuilt in two steps: the column is read as a nullable Integer, then
                // turned into a Boolean. Any nonzero value counts as true, so a stored 1 or a
                // stored 2 both give true, 0 gives false, and NULL gives null.
                final Boolean _tmpGender;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfGender);
                }
                if (_tmp == null) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _tmp != 0;
                }
                final String _tmpNickName;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmpNickName = null;
                } else {
                    _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                }
                final String _tmpFaceImageUrl;
                if (_cursor.isNull(_cursorIndexOfFaceImageUrl)) {
                    _tmpFaceImageUrl = null;
                } else {
                    _tmpFaceImageUrl = _cursor.getString(_cursorIndexOfFaceImageUrl);
                }
                final String _tmpBirthdayStr;
                if (_cursor.isNull(_cursorIndexOfBirthdayStr)) {
                    _tmpBirthdayStr = null;
                } else {
                    _tmpBirthdayStr = _cursor.getString(_cursorIndexOfBirthdayStr);
                }
                final String _tmpKeepDateStr;
                if (_cursor.isNull(_cursorIndexOfKeepDateStr)) {
                    _tmpKeepDateStr = null;
                } else {
                    _tmpKeepDateStr = _cursor.getString(_cursorIndexOfKeepDateStr);
                }
                // The weight, stored as a double, is narrowed back to the Float the entity holds
                // by reading it with getFloat.
                final Float _tmpWeight;
                if (_cursor.isNull(_cursorIndexOfWeight)) {
                    _tmpWeight = null;
                } else {
                    _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                }
                // Sterilization and weightTargetUsed below use the same two-step nullable Integer
                // to Boolean conversion as gender.
                final Boolean _tmpSterilization;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSterilization)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfSterilization);
                }
                if (_tmp_1 == null) {
                    _tmpSterilization = null;
                } else {
                    _tmpSterilization = _tmp_1 != 0;
                }
                final Float _tmpWeightTarget;
                if (_cursor.isNull(_cursorIndexOfWeightTarget)) {
                    _tmpWeightTarget = null;
                } else {
                    _tmpWeightTarget = _cursor.getFloat(_cursorIndexOfWeightTarget);
                }
                final Boolean _tmpWeightTargetUsed;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfWeightTargetUsed)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfWeightTargetUsed);
                }
                if (_tmp_2 == null) {
                    _tmpWeightTargetUsed = null;
                } else {
                    _tmpWeightTargetUsed = _tmp_2 != 0;
                }
                final String _tmpFaceImageCdnFileName;
                if (_cursor.isNull(_cursorIndexOfFaceImageCdnFileName)) {
                    _tmpFaceImageCdnFileName = null;
                } else {
                    _tmpFaceImageCdnFileName = _cursor.getString(_cursorIndexOfFaceImageCdnFileName);
                }
                final String _tmpFaceImageCdnConfigCode;
                if (_cursor.isNull(_cursorIndexOfFaceImageCdnConfigCode)) {
                    _tmpFaceImageCdnConfigCode = null;
                } else {
                    _tmpFaceImageCdnConfigCode = _cursor.getString(_cursorIndexOfFaceImageCdnConfigCode);
                }
                // Constructor arguments follow the table's column order, with renamed columns such
                // as petName and petAvatar fed into the nickname and face-image URL slots.
                // Swapping two arguments of the same type would still compile and would silently
                // mix up fields.
                _result = new DBPet(_tmpPetId,_tmpOwnerId,_tmpCreateTimeStamp,_tmpUpdateTimeStamp,_tmpPetType,_tmpAgeEquivalentTo,_tmpKeepDays,_tmpBreed,_tmpAddress,_tmpCycleType,_tmpGender,_tmpNickName,_tmpFaceImageUrl,_tmpBirthdayStr,_tmpKeepDateStr,_tmpWeight,_tmpSterilization,_tmpWeightTarget,_tmpWeightTargetUsed,_tmpFaceImageCdnFileName,_tmpFaceImageCdnConfigCode);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws, for
            // example when a column lookup fails.
            _cursor.close();
            _statement.release();
        }
    }

    // Watches one pet as a Flow. The id is bound once here. CoroutinesRoom.createFlow runs the
    // callable when the Flow is collected and again each time the invalidation tracker reports a
    // write to pet_info, emitting null when no row has the id. A write to any pet in the table
    // triggers a new query, not just a write to this one.
    @Override
    public Flow<DBPet> getPetInfoFlow(final String id) {
        final String _sql = "select * from pet_info where id = ?";
        // This pooled query is captured by the callable and kept for the Flow's whole life,
        // because every re-run needs the same bound id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            // A null id binds NULL, so every emission of this Flow is null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The false argument means each re-run is not wrapped in a transaction. The table-name
        // array lists what the invalidation tracker watches, so writes to other tables never
        // re-run this query.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"pet_info"}, new Callable<DBPet>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public DBPet call() throws Exception {
                // Runs once per emission with the same bound query. The row mapping below matches
                // getPetInfo field for field, so a change to one mapping must be repeated in every
                // read path.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
                    final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
                    final int _cursorIndexOfPetType = CursorUtil.getColumnIndexOrThrow(_cursor, "petType");
                    final int _cursorIndexOfAgeEquivalentTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ageEquivalentTo");
                    final int _cursorIndexOfKeepDays = CursorUtil.getColumnIndexOrThrow(_cursor, "keepDays");
                    final int _cursorIndexOfBreed = CursorUtil.getColumnIndexOrThrow(_cursor, "petBreed");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCycleType = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleType");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "petGender");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
                    final int _cursorIndexOfFaceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "petAvatar");
                    final int _cursorIndexOfBirthdayStr = CursorUtil.getColumnIndexOrThrow(_cursor, "petBirthday");
                    final int _cursorIndexOfKeepDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "petKeepDate");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "petWeight");
                    final int _cursorIndexOfSterilization = CursorUtil.getColumnIndexOrThrow(_cursor, "petSterilization");
                    final int _cursorIndexOfWeightTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "petWeightTarget");
                    final int _cursorIndexOfWeightTargetUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "weightTargetUsed");
                    final int _cursorIndexOfFaceImageCdnFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "petFaceImageCdnFileName");
                    final int _cursorIndexOfFaceImageCdnConfigCode = CursorUtil.getColumnIndexOrThrow(_cursor, "faceImageCdnConfigCode");
                    final DBPet _result;
                    // Only the first row is used, as in getPetInfo. An empty result emits null
                    // rather than ending the Flow, so collectors keep receiving later values if
                    // the pet appears.
                    if(_cursor.moveToFirst()) {
                        final String _tmpPetId;
                        if (_cursor.isNull(_cursorIndexOfPetId)) {
                            _tmpPetId = null;
                        } else {
                            _tmpPetId = _cursor.getString(_cursorIndexOfPetId);
                        }
                        final long _tmpOwnerId;
                        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                        final long _tmpCreateTimeStamp;
                        _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
                        final long _tmpUpdateTimeStamp;
                        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
                        final Integer _tmpPetType;
                        if (_cursor.isNull(_cursorIndexOfPetType)) {
                            _tmpPetType = null;
                        } else {
                            _tmpPetType = _cursor.getInt(_cursorIndexOfPetType);
                        }
                        final Integer _tmpAgeEquivalentTo;
                        if (_cursor.isNull(_cursorIndexOfAgeEquivalentTo)) {
                            _tmpAgeEquivalentTo = null;
                        } else {
                            _tmpAgeEquivalentTo = _cursor.getInt(_cursorIndexOfAgeEquivalentTo);
                        }
                        final Integer _tmpKeepDays;
                        if (_cursor.isNull(_cursorIndexOfKeepDays)) {
                            _tmpKeepDays = null;
                        } else {
                            _tmpKeepDays = _cursor.getInt(_cursorIndexOfKeepDays);
                        }
                        final String _tmpBreed;
                        if (_cursor.isNull(_cursorIndexOfBreed)) {
                            _tmpBreed = null;
                        } else {
                            _tmpBreed = _cursor.getString(_cursorIndexOfBreed);
                        }
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpCycleType;
                        if (_cursor.isNull(_cursorIndexOfCycleType)) {
                            _tmpCycleType = null;
                        } else {
                            _tmpCycleType = _cursor.getString(_cursorIndexOfCycleType);
                        }
                        final Boolean _tmpGender;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfGender)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfGender);
                        }
                        if (_tmp == null) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _tmp != 0;
                        }
                        final String _tmpNickName;
                        if (_cursor.isNull(_cursorIndexOfNickName)) {
                            _tmpNickName = null;
                        } else {
                            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                        }
                        final String _tmpFaceImageUrl;
                        if (_cursor.isNull(_cursorIndexOfFaceImageUrl)) {
                            _tmpFaceImageUrl = null;
                        } else {
                            _tmpFaceImageUrl = _cursor.getString(_cursorIndexOfFaceImageUrl);
                        }
                        final String _tmpBirthdayStr;
                        if (_cursor.isNull(_cursorIndexOfBirthdayStr)) {
                            _tmpBirthdayStr = null;
                        } else {
                            _tmpBirthdayStr = _cursor.getString(_cursorIndexOfBirthdayStr);
                        }
                        final String _tmpKeepDateStr;
                        if (_cursor.isNull(_cursorIndexOfKeepDateStr)) {
                            _tmpKeepDateStr = null;
                        } else {
                            _tmpKeepDateStr = _cursor.getString(_cursorIndexOfKeepDateStr);
                        }
                        final Float _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                        }
                        final Boolean _tmpSterilization;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSterilization)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSterilization);
                        }
                        if (_tmp_1 == null) {
                            _tmpSterilization = null;
                        } else {
                            _tmpSterilization = _tmp_1 != 0;
                        }
                        final Float _tmpWeightTarget;
                        if (_cursor.isNull(_cursorIndexOfWeightTarget)) {
                            _tmpWeightTarget = null;
                        } else {
                            _tmpWeightTarget = _cursor.getFloat(_cursorIndexOfWeightTarget);
                        }
                        final Boolean _tmpWeightTargetUsed;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfWeightTargetUsed)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfWeightTargetUsed);
                        }
                        if (_tmp_2 == null) {
                            _tmpWeightTargetUsed = null;
                        } else {
                            _tmpWeightTargetUsed = _tmp_2 != 0;
                        }
                        final String _tmpFaceImageCdnFileName;
                        if (_cursor.isNull(_cursorIndexOfFaceImageCdnFileName)) {
                            _tmpFaceImageCdnFileName = null;
                        } else {
                            _tmpFaceImageCdnFileName = _cursor.getString(_cursorIndexOfFaceImageCdnFileName);
                        }
                        final String _tmpFaceImageCdnConfigCode;
                        if (_cursor.isNull(_cursorIndexOfFaceImageCdnConfigCode)) {
                            _tmpFaceImageCdnConfigCode = null;
                        } else {
                            _tmpFaceImageCdnConfigCode = _cursor.getString(_cursorIndexOfFaceImageCdnConfigCode);
                        }
                        _result = new DBPet(_tmpPetId,_tmpOwnerId,_tmpCreateTimeStamp,_tmpUpdateTimeStamp,_tmpPetType,_tmpAgeEquivalentTo,_tmpKeepDays,_tmpBreed,_tmpAddress,_tmpCycleType,_tmpGender,_tmpNickName,_tmpFaceImageUrl,_tmpBirthdayStr,_tmpKeepDateStr,_tmpWeight,_tmpSterilization,_tmpWeightTarget,_tmpWeightTargetUsed,_tmpFaceImageCdnFileName,_tmpFaceImageCdnConfigCode);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The query stays bound and is
                    // reused the next time pet_info changes.
                    _cursor.close();
                }
            }
        });
    }

    // Watches the pets whose ids are in the list, re-querying after every write to pet_info. The
    // list is read once, when this method builds and binds the SQL, so later changes to that list
    // object do not affect the Flow. Without an ORDER BY, row order is whatever SQLite returns,
    // and an id listed twice still yields at most one row per stored pet.
    @Override
    public Flow<List<DBPet>> getPetInfoListFlow(List<String> list) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select * from pet_info WHERE id in (");
        // The placeholder count equals the list size. For ids [x, y] the SQL reads select * from
        // pet_info WHERE id in (?,?), and the pooled query is sized for two arguments.
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count is just the list size, because the IN clause is the only part of this
        // query that takes parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each id goes to the next position, counting up from 1. A null id binds NULL, which
        // matches nothing.
        for (String _item : list) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Uses the same Flow setup as getPetInfoFlow: one bound query re-run after each pet_info
        // change and released on finalize.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"pet_info"}, new Callable<List<DBPet>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<DBPet> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
                    final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
                    final int _cursorIndexOfPetType = CursorUtil.getColumnIndexOrThrow(_cursor, "petType");
                    final int _cursorIndexOfAgeEquivalentTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ageEquivalentTo");
                    final int _cursorIndexOfKeepDays = CursorUtil.getColumnIndexOrThrow(_cursor, "keepDays");
                    final int _cursorIndexOfBreed = CursorUtil.getColumnIndexOrThrow(_cursor, "petBreed");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCycleType = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleType");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "petGender");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
                    final int _cursorIndexOfFaceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "petAvatar");
                    final int _cursorIndexOfBirthdayStr = CursorUtil.getColumnIndexOrThrow(_cursor, "petBirthday");
                    final int _cursorIndexOfKeepDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "petKeepDate");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "petWeight");
                    final int _cursorIndexOfSterilization = CursorUtil.getColumnIndexOrThrow(_cursor, "petSterilization");
                    final int _cursorIndexOfWeightTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "petWeightTarget");
                    final int _cursorIndexOfWeightTargetUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "weightTargetUsed");
                    final int _cursorIndexOfFaceImageCdnFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "petFaceImageCdnFileName");
                    final int _cursorIndexOfFaceImageCdnConfigCode = CursorUtil.getColumnIndexOrThrow(_cursor, "faceImageCdnConfigCode");
                    // The list is pre-sized to the cursor's row count, and every row becomes one
                    // DBPet. When no listed id matches, an empty list is emitted rather than null.
                    final List<DBPet> _result = new ArrayList<DBPet>(_cursor.getCount());
                    // moveToNext starts from before the first row, so the loop visits each row
                    // once and does nothing for an empty result.
                    while (_cursor.moveToNext()) {
                        final DBPet _item;
                        final String _tmpPetId;
                        if (_cursor.isNull(_cursorIndexOfPetId)) {
                            _tmpPetId = null;
                        } else {
                            _tmpPetId = _cursor.getString(_cursorIndexOfPetId);
                        }
                        final long _tmpOwnerId;
                        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                        final long _tmpCreateTimeStamp;
                        _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
                        final long _tmpUpdateTimeStamp;
                        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
                        final Integer _tmpPetType;
                        if (_cursor.isNull(_cursorIndexOfPetType)) {
                            _tmpPetType = null;
                        } else {
                            _tmpPetType = _cursor.getInt(_cursorIndexOfPetType);
                        }
                        final Integer _tmpAgeEquivalentTo;
                        if (_cursor.isNull(_cursorIndexOfAgeEquivalentTo)) {
                            _tmpAgeEquivalentTo = null;
                        } else {
                            _tmpAgeEquivalentTo = _cursor.getInt(_cursorIndexOfAgeEquivalentTo);
                        }
                        final Integer _tmpKeepDays;
                        if (_cursor.isNull(_cursorIndexOfKeepDays)) {
                            _tmpKeepDays = null;
                        } else {
                            _tmpKeepDays = _cursor.getInt(_cursorIndexOfKeepDays);
                        }
                        final String _tmpBreed;
                        if (_cursor.isNull(_cursorIndexOfBreed)) {
                            _tmpBreed = null;
                        } else {
                            _tmpBreed = _cursor.getString(_cursorIndexOfBreed);
                        }
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpCycleType;
                        if (_cursor.isNull(_cursorIndexOfCycleType)) {
                            _tmpCycleType = null;
                        } else {
                            _tmpCycleType = _cursor.getString(_cursorIndexOfCycleType);
                        }
                        final Boolean _tmpGender;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfGender)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfGender);
                        }
                        if (_tmp == null) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _tmp != 0;
                        }
                        final String _tmpNickName;
                        if (_cursor.isNull(_cursorIndexOfNickName)) {
                            _tmpNickName = null;
                        } else {
                            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                        }
                        final String _tmpFaceImageUrl;
                        if (_cursor.isNull(_cursorIndexOfFaceImageUrl)) {
                            _tmpFaceImageUrl = null;
                        } else {
                            _tmpFaceImageUrl = _cursor.getString(_cursorIndexOfFaceImageUrl);
                        }
                        final String _tmpBirthdayStr;
                        if (_cursor.isNull(_cursorIndexOfBirthdayStr)) {
                            _tmpBirthdayStr = null;
                        } else {
                            _tmpBirthdayStr = _cursor.getString(_cursorIndexOfBirthdayStr);
                        }
                        final String _tmpKeepDateStr;
                        if (_cursor.isNull(_cursorIndexOfKeepDateStr)) {
                            _tmpKeepDateStr = null;
                        } else {
                            _tmpKeepDateStr = _cursor.getString(_cursorIndexOfKeepDateStr);
                        }
                        final Float _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                        }
                        final Boolean _tmpSterilization;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSterilization)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSterilization);
                        }
                        if (_tmp_1 == null) {
                            _tmpSterilization = null;
                        } else {
                            _tmpSterilization = _tmp_1 != 0;
                        }
                        final Float _tmpWeightTarget;
                        if (_cursor.isNull(_cursorIndexOfWeightTarget)) {
                            _tmpWeightTarget = null;
                        } else {
                            _tmpWeightTarget = _cursor.getFloat(_cursorIndexOfWeightTarget);
                        }
                        final Boolean _tmpWeightTargetUsed;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfWeightTargetUsed)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfWeightTargetUsed);
                        }
                        if (_tmp_2 == null) {
                            _tmpWeightTargetUsed = null;
                        } else {
                            _tmpWeightTargetUsed = _tmp_2 != 0;
                        }
                        final String _tmpFaceImageCdnFileName;
                        if (_cursor.isNull(_cursorIndexOfFaceImageCdnFileName)) {
                            _tmpFaceImageCdnFileName = null;
                        } else {
                            _tmpFaceImageCdnFileName = _cursor.getString(_cursorIndexOfFaceImageCdnFileName);
                        }
                        final String _tmpFaceImageCdnConfigCode;
                        if (_cursor.isNull(_cursorIndexOfFaceImageCdnConfigCode)) {
                            _tmpFaceImageCdnConfigCode = null;
                        } else {
                            _tmpFaceImageCdnConfigCode = _cursor.getString(_cursorIndexOfFaceImageCdnConfigCode);
                        }
                        _item = new DBPet(_tmpPetId,_tmpOwnerId,_tmpCreateTimeStamp,_tmpUpdateTimeStamp,_tmpPetType,_tmpAgeEquivalentTo,_tmpKeepDays,_tmpBreed,_tmpAddress,_tmpCycleType,_tmpGender,_tmpNickName,_tmpFaceImageUrl,_tmpBirthdayStr,_tmpKeepDateStr,_tmpWeight,_tmpSterilization,_tmpWeightTarget,_tmpWeightTargetUsed,_tmpFaceImageCdnFileName,_tmpFaceImageCdnConfigCode);
                        // Each mapped pet is appended in cursor order, so the emitted list follows
                        // the order of the query result.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    // Watches every stored pet as a Flow of the whole table, re-reading all rows after each write
    // to pet_info. The query has no parameters, so the pooled query is acquired with zero argument
    // slots.
    @Override
    public Flow<List<DBPet>> getPetInfoListFlow() {
        final String _sql = "select * from pet_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reuses the same Flow setup as the other watchers. Each emission is a new list built from
        // a full table scan.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"pet_info"}, new Callable<List<DBPet>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<DBPet> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
                    final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
                    final int _cursorIndexOfPetType = CursorUtil.getColumnIndexOrThrow(_cursor, "petType");
                    final int _cursorIndexOfAgeEquivalentTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ageEquivalentTo");
                    final int _cursorIndexOfKeepDays = CursorUtil.getColumnIndexOrThrow(_cursor, "keepDays");
                    final int _cursorIndexOfBreed = CursorUtil.getColumnIndexOrThrow(_cursor, "petBreed");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCycleType = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleType");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "petGender");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
                    final int _cursorIndexOfFaceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "petAvatar");
                    final int _cursorIndexOfBirthdayStr = CursorUtil.getColumnIndexOrThrow(_cursor, "petBirthday");
                    final int _cursorIndexOfKeepDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "petKeepDate");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "petWeight");
                    final int _cursorIndexOfSterilization = CursorUtil.getColumnIndexOrThrow(_cursor, "petSterilization");
                    final int _cursorIndexOfWeightTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "petWeightTarget");
                    final int _cursorIndexOfWeightTargetUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "weightTargetUsed");
                    final int _cursorIndexOfFaceImageCdnFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "petFaceImageCdnFileName");
                    final int _cursorIndexOfFaceImageCdnConfigCode = CursorUtil.getColumnIndexOrThrow(_cursor, "faceImageCdnConfigCode");
                    // An empty table produces an empty list on this emission, never null.
                    final List<DBPet> _result = new ArrayList<DBPet>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DBPet _item;
                        final String _tmpPetId;
                        if (_cursor.isNull(_cursorIndexOfPetId)) {
                            _tmpPetId = null;
                        } else {
                            _tmpPetId = _cursor.getString(_cursorIndexOfPetId);
                        }
                        final long _tmpOwnerId;
                        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                        final long _tmpCreateTimeStamp;
                        _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
                        final long _tmpUpdateTimeStamp;
                        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
                        final Integer _tmpPetType;
                        if (_cursor.isNull(_cursorIndexOfPetType)) {
                            _tmpPetType = null;
                        } else {
                            _tmpPetType = _cursor.getInt(_cursorIndexOfPetType);
                        }
                        final Integer _tmpAgeEquivalentTo;
                        if (_cursor.isNull(_cursorIndexOfAgeEquivalentTo)) {
                            _tmpAgeEquivalentTo = null;
                        } else {
                            _tmpAgeEquivalentTo = _cursor.getInt(_cursorIndexOfAgeEquivalentTo);
                        }
                        final Integer _tmpKeepDays;
                        if (_cursor.isNull(_cursorIndexOfKeepDays)) {
                            _tmpKeepDays = null;
                        } else {
                            _tmpKeepDays = _cursor.getInt(_cursorIndexOfKeepDays);
                        }
                        final String _tmpBreed;
                        if (_cursor.isNull(_cursorIndexOfBreed)) {
                            _tmpBreed = null;
                        } else {
                            _tmpBreed = _cursor.getString(_cursorIndexOfBreed);
                        }
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpCycleType;
                        if (_cursor.isNull(_cursorIndexOfCycleType)) {
                            _tmpCycleType = null;
                        } else {
                            _tmpCycleType = _cursor.getString(_cursorIndexOfCycleType);
                        }
                        final Boolean _tmpGender;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfGender)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfGender);
                        }
                        if (_tmp == null) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _tmp != 0;
                        }
                        final String _tmpNickName;
                        if (_cursor.isNull(_cursorIndexOfNickName)) {
                            _tmpNickName = null;
                        } else {
                            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                        }
                        final String _tmpFaceImageUrl;
                        if (_cursor.isNull(_cursorIndexOfFaceImageUrl)) {
                            _tmpFaceImageUrl = null;
                        } else {
                            _tmpFaceImageUrl = _cursor.getString(_cursorIndexOfFaceImageUrl);
                        }
                        final String _tmpBirthdayStr;
                        if (_cursor.isNull(_cursorIndexOfBirthdayStr)) {
                            _tmpBirthdayStr = null;
                        } else {
                            _tmpBirthdayStr = _cursor.getString(_cursorIndexOfBirthdayStr);
                        }
                        final String _tmpKeepDateStr;
                        if (_cursor.isNull(_cursorIndexOfKeepDateStr)) {
                            _tmpKeepDateStr = null;
                        } else {
                            _tmpKeepDateStr = _cursor.getString(_cursorIndexOfKeepDateStr);
                        }
                        final Float _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                        }
                        final Boolean _tmpSterilization;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSterilization)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSterilization);
                        }
                        if (_tmp_1 == null) {
                            _tmpSterilization = null;
                        } else {
                            _tmpSterilization = _tmp_1 != 0;
                        }
                        final Float _tmpWeightTarget;
                        if (_cursor.isNull(_cursorIndexOfWeightTarget)) {
                            _tmpWeightTarget = null;
                        } else {
                            _tmpWeightTarget = _cursor.getFloat(_cursorIndexOfWeightTarget);
                        }
                        final Boolean _tmpWeightTargetUsed;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfWeightTargetUsed)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfWeightTargetUsed);
                        }
                        if (_tmp_2 == null) {
                            _tmpWeightTargetUsed = null;
                        } else {
                            _tmpWeightTargetUsed = _tmp_2 != 0;
                        }
                        final String _tmpFaceImageCdnFileName;
                        if (_cursor.isNull(_cursorIndexOfFaceImageCdnFileName)) {
                            _tmpFaceImageCdnFileName = null;
                        } else {
                            _tmpFaceImageCdnFileName = _cursor.getString(_cursorIndexOfFaceImageCdnFileName);
                        }
                        final String _tmpFaceImageCdnConfigCode;
                        if (_cursor.isNull(_cursorIndexOfFaceImageCdnConfigCode)) {
                            _tmpFaceImageCdnConfigCode = null;
                        } else {
                            _tmpFaceImageCdnConfigCode = _cursor.getString(_cursorIndexOfFaceImageCdnConfigCode);
                        }
                        _item = new DBPet(_tmpPetId,_tmpOwnerId,_tmpCreateTimeStamp,_tmpUpdateTimeStamp,_tmpPetType,_tmpAgeEquivalentTo,_tmpKeepDays,_tmpBreed,_tmpAddress,_tmpCycleType,_tmpGender,_tmpNickName,_tmpFaceImageUrl,_tmpBirthdayStr,_tmpKeepDateStr,_tmpWeight,_tmpSterilization,_tmpWeightTarget,_tmpWeightTargetUsed,_tmpFaceImageCdnFileName,_tmpFaceImageCdnConfigCode);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    // Reads every stored pet synchronously in one pass. It is the blocking counterpart of the
    // whole-table Flow and returns an empty list, never null, when the table is empty. Like
    // getPetInfo, it releases its pooled query before returning.
    @Override
    public List<DBPet> getPetInfoList() {
        final String _sql = "select * from pet_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Uses the same check as getPetInfo before a blocking read that could otherwise run during
        // a suspending transaction on another thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
            final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
            final int _cursorIndexOfPetType = CursorUtil.getColumnIndexOrThrow(_cursor, "petType");
            final int _cursorIndexOfAgeEquivalentTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ageEquivalentTo");
            final int _cursorIndexOfKeepDays = CursorUtil.getColumnIndexOrThrow(_cursor, "keepDays");
            final int _cursorIndexOfBreed = CursorUtil.getColumnIndexOrThrow(_cursor, "petBreed");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCycleType = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleType");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "petGender");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
            final int _cursorIndexOfFaceImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "petAvatar");
            final int _cursorIndexOfBirthdayStr = CursorUtil.getColumnIndexOrThrow(_cursor, "petBirthday");
            final int _cursorIndexOfKeepDateStr = CursorUtil.getColumnIndexOrThrow(_cursor, "petKeepDate");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "petWeight");
            final int _cursorIndexOfSterilization = CursorUtil.getColumnIndexOrThrow(_cursor, "petSterilization");
            final int _cursorIndexOfWeightTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "petWeightTarget");
            final int _cursorIndexOfWeightTargetUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "weightTargetUsed");
            final int _cursorIndexOfFaceImageCdnFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "petFaceImageCdnFileName");
            final int _cursorIndexOfFaceImageCdnConfigCode = CursorUtil.getColumnIndexOrThrow(_cursor, "faceImageCdnConfigCode");
            // Capacity is set from the row count so the list does not have to grow while rows are
            // appended.
            final List<DBPet> _result = new ArrayList<DBPet>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DBPet _item;
                final String _tmpPetId;
                if (_cursor.isNull(_cursorIndexOfPetId)) {
                    _tmpPetId = null;
                } else {
                    _tmpPetId = _cursor.getString(_cursorIndexOfPetId);
                }
                final long _tmpOwnerId;
                _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                final long _tmpCreateTimeStamp;
                _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
                final long _tmpUpdateTimeStamp;
                _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
                final Integer _tmpPetType;
                if (_cursor.isNull(_cursorIndexOfPetType)) {
                    _tmpPetType = null;
                } else {
                    _tmpPetType = _cursor.getInt(_cursorIndexOfPetType);
                }
                final Integer _tmpAgeEquivalentTo;
                if (_cursor.isNull(_cursorIndexOfAgeEquivalentTo)) {
                    _tmpAgeEquivalentTo = null;
                } else {
                    _tmpAgeEquivalentTo = _cursor.getInt(_cursorIndexOfAgeEquivalentTo);
                }
                final Integer _tmpKeepDays;
                if (_cursor.isNull(_cursorIndexOfKeepDays)) {
                    _tmpKeepDays = null;
                } else {
                    _tmpKeepDays = _cursor.getInt(_cursorIndexOfKeepDays);
                }
                final String _tmpBreed;
                if (_cursor.isNull(_cursorIndexOfBreed)) {
                    _tmpBreed = null;
                } else {
                    _tmpBreed = _cursor.getString(_cursorIndexOfBreed);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpCycleType;
                if (_cursor.isNull(_cursorIndexOfCycleType)) {
                    _tmpCycleType = null;
                } else {
                    _tmpCycleType = _cursor.getString(_cursorIndexOfCycleType);
                }
                final Boolean _tmpGender;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfGender);
                }
                if (_tmp == null) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _tmp != 0;
                }
                final String _tmpNickName;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmpNickName = null;
                } else {
                    _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                }
                final String _tmpFaceImageUrl;
                if (_cursor.isNull(_cursorIndexOfFaceImageUrl)) {
                    _tmpFaceImageUrl = null;
                } else {
                    _tmpFaceImageUrl = _cursor.getString(_cursorIndexOfFaceImageUrl);
                }
                final String _tmpBirthdayStr;
                if (_cursor.isNull(_cursorIndexOfBirthdayStr)) {
                    _tmpBirthdayStr = null;
                } else {
                    _tmpBirthdayStr = _cursor.getString(_cursorIndexOfBirthdayStr);
                }
                final String _tmpKeepDateStr;
                if (_cursor.isNull(_cursorIndexOfKeepDateStr)) {
                    _tmpKeepDateStr = null;
                } else {
                    _tmpKeepDateStr = _cursor.getString(_cursorIndexOfKeepDateStr);
                }
                final Float _tmpWeight;
                if (_cursor.isNull(_cursorIndexOfWeight)) {
                    _tmpWeight = null;
                } else {
                    _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                }
                final Boolean _tmpSterilization;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSterilization)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfSterilization);
                }
                if (_tmp_1 == null) {
                    _tmpSterilization = null;
                } else {
                    _tmpSterilization = _tmp_1 != 0;
                }
                final Float _tmpWeightTarget;
                if (_cursor.isNull(_cursorIndexOfWeightTarget)) {
                    _tmpWeightTarget = null;
                } else {
                    _tmpWeightTarget = _cursor.getFloat(_cursorIndexOfWeightTarget);
                }
                final Boolean _tmpWeightTargetUsed;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfWeightTargetUsed)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfWeightTargetUsed);
                }
                if (_tmp_2 == null) {
                    _tmpWeightTargetUsed = null;
                } else {
                    _tmpWeightTargetUsed = _tmp_2 != 0;
                }
                final String _tmpFaceImageCdnFileName;
                if (_cursor.isNull(_cursorIndexOfFaceImageCdnFileName)) {
                    _tmpFaceImageCdnFileName = null;
                } else {
                    _tmpFaceImageCdnFileName = _cursor.getString(_cursorIndexOfFaceImageCdnFileName);
                }
                final String _tmpFaceImageCdnConfigCode;
                if (_cursor.isNull(_cursorIndexOfFaceImageCdnConfigCode)) {
                    _tmpFaceImageCdnConfigCode = null;
                } else {
                    _tmpFaceImageCdnConfigCode = _cursor.getString(_cursorIndexOfFaceImageCdnConfigCode);
                }
                _item = new DBPet(_tmpPetId,_tmpOwnerId,_tmpCreateTimeStamp,_tmpUpdateTimeStamp,_tmpPetType,_tmpAgeEquivalentTo,_tmpKeepDays,_tmpBreed,_tmpAddress,_tmpCycleType,_tmpGender,_tmpNickName,_tmpFaceImageUrl,_tmpBirthdayStr,_tmpKeepDateStr,_tmpWeight,_tmpSterilization,_tmpWeightTarget,_tmpWeightTargetUsed,_tmpFaceImageCdnFileName,_tmpFaceImageCdnConfigCode);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are freed even if building a DBPet throws partway
            // through the table.
            _cursor.close();
            _statement.release();
        }
    }

    // Reports the type converter classes this DAO relies on. The list is empty because every field
    // maps directly to an integer, real or text column, and Booleans are converted inline to and
    // from 1 and 0.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
