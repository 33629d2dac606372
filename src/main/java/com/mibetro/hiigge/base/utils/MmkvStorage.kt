/*
 * Stores key-value pairs in the default MMKV store behind a single lazily built instance.
 * initialize must run before requireInstance or getInstance, which otherwise throw. put chooses
 * the MMKV encode overload from the value's runtime type. The typed getters check containsKey
 * first, so a missing key returns the caller's default without decoding.
 */
package com.mibetro.hiigge.base.utils

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * Process-wide wrapper around the default MMKV store. MMKV is initialized once, when the first
 * initialize call builds the instance.
 */
class MmkvStorage private constructor(context: Context) {

    /**
     * Set once in init; the !! makes construction throw if defaultMMKV returns null.
     */
    private var mmkv: MMKV

    init {
        // MMKV must be initialized before any store can be opened, so this call has to come before
        // defaultMMKV.
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()!!
    }

    companion object {

        @Volatile
        private var instance: MmkvStorage? = null

        fun initialize(context: Context): MmkvStorage {
            // Double-checked locking: the fast path returns an existing instance without locking,
            // and the re-read inside the lock means two racing callers build only one store. Once
            // an instance exists, later calls ignore their context.
            return instance ?: synchronized (this) {
                val current = instance
                current ?: MmkvStorage(context).also {
                    instance = it
                }
            }
        }

        /**
         * Throws NullPointerException if initialize has not run yet.
         */
        fun requireInstance(): MmkvStorage {
            return instance!!
        }

        /** The same store as requireInstance. */
        fun getInstance(): MmkvStorage = requireInstance()
    }

    /**
     * Type dispatch is by runtime type; any other type (for example a Short or a List) is not
     * stored and only a log line records the attempt.
     */
    fun put(key: String, value: Any) {

        when (value) {
            is String -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is ByteArray -> mmkv.encode(key, value)
            is Parcelable -> mmkv.encode(key, value)
            else -> {
                AppLog.logInfo("mmkv save value error! $key --> $value")
            }
        }
    }

    /**
     * The containsKey guard returns the default for absent keys even if MMKV's own fallback
     * differed.
     */
    fun getBoolean(key: String, default: Boolean): Boolean = if (containsKey(key)) {
        mmkv.decodeBool(key, default)
    } else default

    fun containsKey(key: String): Boolean {
        return mmkv.containsKey(key)
    }

    fun getLong(key: String, default: Long): Long = if (containsKey(key)) {
        mmkv.decodeLong(key, default)
    } else default

    fun getInt(key: String, default: Int): Int = if (containsKey(key)) {
        mmkv.decodeInt(key, default)
    } else default

    fun getString(key: String, default: String): String = if (containsKey(key)) {
        // For a present key whose decode yields null, the result is an empty string, not the
        // default.
        mmkv.decodeString(key, default) ?: ""
    } else default

    /**
     * Unlike the other getters there is no containsKey guard; a missing key gives whatever
     * decodeParcelable returns.
     */
    fun <T : Parcelable> getParcelable(key: String, clz: Class<T>): T? {
        return mmkv.decodeParcelable(key, clz)
    }

    fun <T : Parcelable> putParcelable(key: String, data: T) {
        mmkv.encode(key, data)
    }

    /**
     * Removes every key in the default store, not just keys written through this class.
     */
    fun clearAll() {
        mmkv.clearAll()
    }
}
