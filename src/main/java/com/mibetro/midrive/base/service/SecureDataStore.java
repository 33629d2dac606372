/*
 * Reads values from the older preferences file, where each value is encrypted with a KeyStoreUtils
 * key pair and then Base64-encoded. It is a lazily made singleton. getUuid returns the cached id;
 * failing that, it decrypts the stored one, and failing that, it generates a random UUID and
 * stores it encrypted. getSecureValue decrypts a single entry. SecureStorage reads through this
 * class when it moves these values into its own file.
 */
package com.mibetro.midrive.base.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.KeyStoreUtils;
import com.blankj.utilcode.util.EncodeUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Legacy secure store: values are kept Base64-encoded and encrypted with the "mibetro" key.
 */
public class SecureDataStore {

    private static SecureDataStore instance;
    private KeyStoreUtils encryptor;
    private String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * volatile, so the unlocked fast path in getUuid sees an id that was set under the lock.
     */
    private volatile String uuid;
    private Context context;

    public static String PREF_NAME = "mibetro_secure_data";

    /**
     * Creates the "mibetro" key pair on first use, so the encrypt and decrypt calls below always
     * have a key.
     */
    private SecureDataStore(Context context) {
        this.context = context.getApplicationContext();
        encryptor = KeyStoreUtils.getInstance(context);
        if (!encryptor.hasKey("mibetro")) {
            encryptor.createKeyPair("mibetro");
        }
    }

    public static SecureDataStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SecureDataStore.class) {
                if (instance == null) {
                    instance = new SecureDataStore(context);
                }
            }
        }
        return instance;
    }

    public String getUuid() {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        // Double-checked, so concurrent first calls end up with one and the same id.
        synchronized (this) {
            if (TextUtils.isEmpty(uuid)) {
                SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                try {
                    String value = prefs.getString("app_uuid", null);
                    // A missing, undecodable or empty stored value leaves uuid empty, whether by
                    // exception or by decrypting to nothing. The code below then makes a new id.
                    uuid = new String(encryptor.decrypt(EncodeUtils.base64Decode(value), "mibetro"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(uuid)) {
                    return uuid;
                }
                uuid = UUID.randomUUID().toString();
                SharedPreferences.Editor edit = prefs.edit();
                // Stored in the same form it is read: UTF-8 bytes, encrypted, then Base64. apply
                // writes the value asynchronously.
                edit.putString("app_uuid", EncodeUtils.base64Encode2String(encryptor.encrypt(uuid.getBytes(StandardCharsets.UTF_8), "mibetro")));
                edit.apply();
                return uuid;
            } else {
                return uuid;
            }
        }
    }

    public String getSecureValue(String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String value = prefs.getString(key, "");
        // A missing or empty entry gives null, and so does a decrypt failure below.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new String(encryptor.decrypt(EncodeUtils.base64Decode(value), "mibetro"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
