/*
 * A process-wide wrapper around the private preferences file zs_sdk, reached through getInstance.
 * The type of the default given to getParam, or of the value given to saveParam, picks the typed
 * getter or setter. Any other type is read and written as a string.
 */
package com.zalvaza.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ZSSharedPreferences {

    private static ZSSharedPreferences instance;

    private final SharedPreferences sp;

    private ZSSharedPreferences(Context context) {
        // Uses the application context so the singleton does not hold an activity; the first
        // caller creates the one instance.
        sp = context.getApplicationContext().getSharedPreferences("zs_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized ZSSharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new ZSSharedPreferences(context);
        }
        return instance;
    }

    /**
     * If the stored type differs from the default's type, the typed getter throws
     * ClassCastException; a Double default fails the String cast.
     */
    public Object getParam(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public void saveParam(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, a Double for example, are stored as their toString text. A null value
            // removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background; getParam sees the new value at once.
        editor.apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
