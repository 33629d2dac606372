// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native code cannot load on the JVM. A key-value
// store kept in memory and written through to one file under filesDir/mmkv; Parcelables are kept as
// their marshalled Parcel bytes, as MMKV does.
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Each write changes one HashMap under a lock, then rewrites the whole map to the file with Java
 * object serialisation, where MMKV appends to a memory-mapped file. A file that cannot be read is
 * taken as an empty store.
 */
class MMKV private constructor(private val file: File) {
    private val values: HashMap<String, Any> = load()

    @Suppress("UNCHECKED_CAST")
    private fun load(): HashMap<String, Any> = runCatching {
        ObjectInputStream(file.inputStream()).use { it.readObject() as HashMap<String, Any> }
    }.getOrElse { HashMap() }

    private fun save(): Boolean = synchronized(values) {
        file.parentFile?.mkdirs()
        ObjectOutputStream(file.outputStream()).use { it.writeObject(values) }
        true
    }

    private fun put(key: String, value: Any?): Boolean {
        synchronized(values) { if (value == null) values.remove(key) else values[key] = value }
        return save()
    }

    private inline fun <reified T> get(key: String): T? = synchronized(values) { values[key] as? T }

    fun encode(key: String, value: Boolean) = put(key, value)
    fun encode(key: String, value: Int) = put(key, value)
    fun encode(key: String, value: Long) = put(key, value)
    fun encode(key: String, value: Float) = put(key, value)
    fun encode(key: String, value: Double) = put(key, value)
    fun encode(key: String, value: String?) = put(key, value)
    fun encode(key: String, value: ByteArray?) = put(key, value)
    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return put(key, null)
        val parcel = Parcel.obtain()
        return try {
            value.writeToParcel(parcel, 0)
            put(key, parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = get<Boolean>(key) ?: defaultValue
    fun decodeInt(key: String, defaultValue: Int): Int = get<Int>(key) ?: defaultValue
    fun decodeLong(key: String, defaultValue: Long): Long = get<Long>(key) ?: defaultValue
    fun decodeString(key: String, defaultValue: String?): String? = get<String>(key) ?: defaultValue

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? = decodeParcelable(key, tClass, null)

    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>, defaultValue: T?): T? {
        val bytes = get<ByteArray>(key) ?: return defaultValue
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            creator.createFromParcel(parcel)
        } catch (e: Exception) {
            defaultValue
        } finally {
            parcel.recycle()
        }
    }

    fun containsKey(key: String): Boolean = synchronized(values) { values.containsKey(key) }

    fun removeValueForKey(key: String) {
        put(key, null)
    }

    fun clearAll() {
        synchronized(values) { values.clear() }
        save()
    }

    companion object {
        private var rootDir: File? = null
        private var default: MMKV? = null

        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            synchronized(this) {
                if (rootDir != dir) default = null
                rootDir = dir
            }
            return dir.absolutePath
        }

        @JvmStatic
        fun defaultMMKV(): MMKV? = synchronized(this) {
            // Before initialize this returns null, whereas MMKV's defaultMMKV throws an
            // IllegalStateException.
            val dir = rootDir ?: return null
            default ?: MMKV(File(dir, "mmkv.default")).also { default = it }
        }
    }
}
