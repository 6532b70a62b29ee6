package com.ixbetro.checker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's one store of settings, over its default SharedPreferences; init runs in
 * MyApplication.onCreate.
 */
public class PrefStorage {
    private static PrefStorage instance;
    private final SharedPreferences preferences;

    private PrefStorage(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Holds only the application context, so the single instance never keeps an activity alive.
     * Calling init again replaces the instance.
     */
    public static void init(Context context) {
        instance = new PrefStorage(context.getApplicationContext());
    }

    /**
     * Null until init has run.
     */
    public static PrefStorage getInstance() {
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk later, but a read right after it already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Returns 0 when nothing is stored under the key.
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
