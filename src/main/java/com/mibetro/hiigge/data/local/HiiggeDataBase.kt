/*
 * Builds the app's single Room database over seven entity tables and hands out its DAOs.
 * getInstance creates it once under a lock and caches it. Debug builds use a plain file. Other
 * builds use a SQLCipher-encrypted file whose key is read from EncryptedFileStore, or generated
 * and stored there on first use. Both paths register the 3-to-4 migration and recreate tables when
 * an upgrade has no migration path.
 */
package com.mibetro.hiigge.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.EncryptedFileStore
import com.mibetro.hiigge.data.local.dao.DeviceDao
import com.mibetro.hiigge.data.local.dao.PetDao
import com.mibetro.hiigge.data.local.dao.PetDrinkDao
import com.mibetro.hiigge.data.local.dao.FendaNoDao
import com.mibetro.hiigge.data.local.dao.PetWeightDao
import com.mibetro.hiigge.data.local.dao.UserDao
import net.sqlcipher.database.SupportFactory

/**
 * 本地用户database
 */
@Database(
    entities = [DBAccountUserInfo::class, DBPet::class, DBDevice::class, DBFendaNo::class, DBPetWeight::class, DBPetDrink::class, DBPetDeviceRelation::class],
    version = 5,
)
abstract class HiiggeDataBase : RoomDatabase() {
    abstract val userDao: UserDao
    abstract val petDao: PetDao
    abstract val deviceDao: DeviceDao
    abstract val fendaNoDao: FendaNoDao
    abstract val petWeightDao: PetWeightDao
    abstract val petDrinkDao: PetDrinkDao

    companion object {
        private const val TAG = "HiiggeDataBase"
        const val DB_NAME = "Hiigge.db"
        const val DEBUG_DB_NAME = "Hiigge_DEBUG.db"
        const val HIIGGE_DB_KEY = "hiigge_db_key"

        /**
         * Volatile, so a thread reading INSTANCE sees the value written inside the synchronized
         * block.
         */
        @Volatile
        private var INSTANCE: HiiggeDataBase? = null

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                AppLog.logWarnTagged(TAG, "MIGRATION_3_4 start")
                // NOT NULL needs a default so that rows already in db_device_info get a value for
                // the new column.
                database.execSQL("ALTER TABLE db_device_info ADD COLUMN isShared INTEGER not null default false")

                AppLog.logWarnTagged(TAG, "MIGRATION_3_4 end")
            }
        }

        /**
         * Only the first call builds the database and later calls return the cached one; the lock
         * keeps two threads from building two instances.
         */
        fun getInstance(context: Context): HiiggeDataBase =
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    val builder = if (App.getInstance().isDebugMode()) {
                        Room.databaseBuilder(
                            context.applicationContext,
                            HiiggeDataBase::class.java,
                            DEBUG_DB_NAME
                        )
                            .fallbackToDestructiveMigration()
                    } else {
                        // The key is generated once and persisted; losing or regenerating it would
                        // leave the existing encrypted file unreadable.
                        val key = EncryptedFileStore.run {
                            readBytes(HIIGGE_DB_KEY) ?: run {
                                generateKey().apply { writeBytes(HIIGGE_DB_KEY, this) }
                            }
                        }
                        val factory = SupportFactory(key)

                        Room.databaseBuilder(
                            context.applicationContext,
                            HiiggeDataBase::class.java,
                            DB_NAME
                        )
                            .openHelperFactory(factory)
                            .fallbackToDestructiveMigration()
                    }
                    // The 3-to-4 migration applies in both modes; upgrades with no registered path
                    // fall back to recreating the tables.
                    instance = builder
                        .addMigrations(MIGRATION_3_4)
                        .build()
                    INSTANCE = instance
                }
                instance!!
            }
    }
}
