/*
 * Stores strings in one preferences file and hands out an app-wide id, as a lazily made,
 * double-checked singleton. The constructor first tries to create an EncryptedSharedPreferences
 * file keyed by an AES-256-GCM master key. If that throws, it uses a plain preferences file under
 * a different name. It then copies every entry of SecureDataStore's legacy file into the chosen
 * file, decrypting through SecureDataStore, and clears the legacy file. After that, getUuid and
 * the value methods read and write only the chosen file.
 */
package com.mibetro.midrive.base.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import app.util.AppLog;

import java.util.Map;
import java.util.UUID;

/**
 * Secure store backed by EncryptedSharedPreferences, falling back to plain SharedPreferences.
 */
public class SecureStorage {

    private static volatile SecureStorage instance;
    private Context context;
    private volatile String uuid = null;
    private SharedPreferences prefs;

    private static String DATA_NAME_PREFIX = "mibetro_secure_data_V1_";
    private static String DATA_NAME = "mibetro_secure_data_V1";

    private SecureStorage(Context context) {
        this.context = context.getApplicationContext();

        try {
            // getOrCreate makes the master key in the Android Keystore on first use and returns
            // its alias on later calls.
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

            prefs = EncryptedSharedPreferences.create(
                    DATA_NAME,
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception e) {
            AppLog.error("SecureManager", "Create EncryptedSharedPreferences fail! Use SharedPreferences.", e);
        }
        if (prefs == null) {
            // The fallback file name differs from the encrypted file's name, so values written to
            // one can't be read through the other.
            prefs = context.getSharedPreferences(DATA_NAME_PREFIX, Context.MODE_PRIVATE);
        }

        // Move values of old secure data
        SharedPreferences oldPrefs = this.context.getSharedPreferences(SecureDataStore.PREF_NAME, Context.MODE_PRIVATE);
        // Runs on every construction, but after the first clear the legacy file is empty and the
        // loop does nothing.
        Map<String, ?> oldDatas = oldPrefs.getAll();
        if (oldDatas != null && oldDatas.size() > 0) {
            for (Map.Entry<String, ?> entry : oldDatas.entrySet()) {
                String key = entry.getKey();
                String value = null;
                if (entry.getValue() == null) {
                    continue;
                }
                try {
                    // app_uuid goes through the legacy getUuid, which makes and returns a new id
                    // if the stored one can't be read. An id is therefore always carried over for
                    // this key.
                    if ("app_uuid".equals(key)) {
                        value = SecureDataStore.getInstance(this.context).getUuid();
                    } else {
                        value = SecureDataStore.getInstance(this.context).getSecureValue(key);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Entries that decrypt to null are skipped, and the clear below removes them from
                // the legacy file as well. A copied value replaces any value already stored under
                // that key.
                if (value != null) {
                    AppLog.debug("SecureManager", "Save " + key + " old value");
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(key, value);
                    editor.apply();
                }
            }

        }
        // Runs even when nothing was copied, and leaves the legacy file empty.
        oldPrefs.edit().clear().apply();

    }

    public static SecureStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (SecureStorage.class) {
                if (instance == null) {
                    instance = new SecureStorage(context);
                }
            }
        }
        return instance;
    }

    /**
     * Uses the same caching pattern as the legacy store, but keeps the id as plain text in prefs.
     * It is encrypted only when the EncryptedSharedPreferences file was created.
     */
    public String getUuid() {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        synchronized (this) {
            if (TextUtils.isEmpty(uuid)) {
                try {
                    uuid = prefs.getString("app_uuid", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(uuid)) {
                    return uuid;
                }
                uuid = UUID.randomUUID().toString();
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("app_uuid", uuid);
                edit.apply();
                return uuid;
            } else {
                return uuid;
            }
        }
    }

    public String getSecureValue(String key) {
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }

    public void putSecureValue(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null or empty value removes the key, so getSecureValue then returns null, never an
        // empty string.
        if (TextUtils.isEmpty(value)) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }
}
