// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (android-database-sqlcipher), whose
// native library cannot load on the JVM: it opens the database through the platform SQLite, so the
// file is not encrypted and the passphrase is only kept.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory(private val passphrase: ByteArray) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
