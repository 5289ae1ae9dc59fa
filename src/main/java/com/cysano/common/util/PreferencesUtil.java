/*
 * Reads and writes single values in the app's private preferences file, picking the typed
 * SharedPreferences call by the runtime type of the value: get by the default's type, put by the
 * value's own type. A value comes back as written only when get is given a default of the same
 * type that put stored, since SharedPreferences throws ClassCastException when a key holds another
 * type.
 */
package com.cysano.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value settings of the app, typed by the value given: get returns the stored value as
 * the type of the default, put stores the value as its own type.
 */
public class PreferencesUtil {

    private static final String FILE_NAME = "common_config";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default, including null or a Double, reads a string: a default of 2.5 is
        // passed on as "2.5".
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }
}
