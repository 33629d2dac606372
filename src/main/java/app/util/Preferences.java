/*
 * Reads and writes single values in one private shared-preferences file, choosing the typed getter
 * or setter from the runtime class of the value. Because get picks its getter from the default's
 * class, a key must always be read with a default of the type it was written with. For example,
 * after put(ctx, "n", 5), get(ctx, "n", 0) gives Integer 5, while get(ctx, "n", "0") makes
 * SharedPreferences throw ClassCastException.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed values in the app's default shared preferences. get returns the default when the key was
 * never written.
 */
public final class Preferences {
    private static final String NAME = "midrive_preferences";

    private Preferences() {
    }

    private static SharedPreferences of(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = of(context);
        // An absent key returns the default as given, so a null default yields null here.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Strings and every other type, such as Double, arrive here as text, matching put's
        // fallback below.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = of(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Android treats putString with null as removing the key, so a later get returns the
            // default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply saves in memory at once and writes to disk in the background.
        editor.apply();
    }
}
