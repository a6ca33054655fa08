/*
 * Reads and writes key-value settings in one private SharedPreferences file, opened through the
 * application context on each call. Writes use apply, so a value can be read back at once and
 * reaches disk later.
 */
package com.lanmetia.hime.business.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmetia.hime.business.base.BaseApplication;

/**
 * 本地配置: one SharedPreferences file of the application context.
 */
public class SpHelper {
    private static final String NAME = "hime_business";

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String get(String key) {
        return getString(key);
    }

    /**
     * Any stored value as text ("CorpColumnId" is put as an int), "" when absent.
     */
    public static String getString(String key) {
        // getAll returns values of every stored type, so an int 12 reads as "12" and a boolean as
        // "true".
        Object value = prefs().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * -1 when absent.
     */
    public static int getInt(String key) {
        // Reading a key stored under another type throws ClassCastException, unlike getString.
        return prefs().getInt(key, -1);
    }

    /**
     * -1 when absent.
     */
    public static long getLong(String key) {
        return prefs().getLong(key, -1);
    }

    /**
     * false when absent.
     */
    public static boolean getBoolean(Context context, String key) {
        // Uses the passed context instead of the application context, but with the same file name,
        // so it sees the values written above.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
