/*
 * Keeps small byte payloads in files under the app's filesDir, encrypted with the security-crypto
 * EncryptedFile and a master key that MasterKeys.getOrCreate keeps in the Android Keystore.
 * getEncryptedFile builds the file handle that both readBytes and writeBytes open. Both of those
 * methods catch every Throwable and only log its message. generateKey stands apart and returns
 * fresh random AES key bytes.
 */
package com.mibetro.hiigge.base.utils

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys

import com.blankj.utilcode.util.Utils
import com.mibetro.hiigge.base.utils.AppLog.logDebug

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.GeneralSecurityException

import javax.crypto.KeyGenerator

object EncryptedFileStore {
    @Throws(IOException::class, GeneralSecurityException::class)
    fun getEncryptedFile(keyName: String): EncryptedFile {
        // getOrCreate returns the same keystore alias on later calls instead of making a new key,
        // so files written earlier stay readable.
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        return EncryptedFile.Builder(
            File(Utils.getApp().filesDir, keyName),
            Utils.getApp(),
            masterKeyAlias,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB,
        ).build()
    }

    /**
     * Copies the decrypted file in 2000-byte chunks. Any failure, such as a missing file, gives
     * null, while an existing empty file gives an empty array.
     */
    fun readBytes(keyName: String): ByteArray? {
        var inputStream: FileInputStream? = null
        var out: ByteArrayOutputStream? = null
        try {
            out = ByteArrayOutputStream()
            val encryptedFile = getEncryptedFile(keyName)
            inputStream = encryptedFile.openFileInput()
            val buf = ByteArray(2000)
            var rn: Int // number of bytes read from input
            while (inputStream.read(buf, 0, buf.size).also { rn = it } != -1) {
                out.write(buf, 0, rn)
            }
            return out.toByteArray()
        } catch (e: Throwable) {
            AppLog.logDebug(e.message)
        } finally {
            out?.close()
            inputStream?.close()
        }
        return null
    }

    /**
     * EncryptedFile will not open output on a file that already exists. A second write to the same
     * keyName therefore fails here, is logged, and leaves the old file in place.
     */
    fun writeBytes(keyName: String, data: ByteArray) {
        var encryptedOutputStream: FileOutputStream? = null
        try {
            encryptedOutputStream = getEncryptedFile(keyName).openFileOutput()
            encryptedOutputStream.write(data)
            encryptedOutputStream.flush()
            encryptedOutputStream.close()
        } catch (e: Throwable) {
            AppLog.logDebug(e.message)
        } finally {
            encryptedOutputStream?.close()
        }
    }

    /**
     * Yields 32 bytes (256 bits) from the default AES KeyGenerator. Nothing here stores them.
     */
    fun generateKey(): ByteArray {
        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(256)
        return keyGenerator.generateKey().encoded
    }
}
