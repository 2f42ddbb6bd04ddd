/*
 * Wraps one private SharedPreferences file with static typed getters and putters. Every call looks
 * the file up again through the application context at call time. Writes use apply, which updates
 * the in-memory values at once and saves to disk in the background.
 */
package com.zennomex.baselibrary.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, opened on the application context set by {@link Hippius#init}.
 */
public final class SPConfig {

    private static final String SP_NAME = "hippius_sp";

    private SPConfig() {
    }

    /**
     * Opening by the same name each time returns the same preferences, so no instance needs to be
     * held here.
     */
    private static SharedPreferences sp() {
        return Hippius.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply returns before the disk write finishes, so reads in this process see the value at
        // once, while a process killed right after may lose it.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void removeKey(String key) {
        sp().edit().remove(key).apply();
    }
}
