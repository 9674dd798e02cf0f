/*
 * Wraps the app's private preferences file with typed getters and setters. Each put opens its own
 * editor and applies it. The new value can be read at once, and it is written to disk in the
 * background. Every helper built on the same name reads and writes the same values.
 */
package com.galbeno.bussiness.Base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All stored values live in one preferences file. Missing values read as "", 0 and false.
 */
public class SharedPreferencesHelper {
    private static final String NAME = "bussiness";
    private SharedPreferences preferences;

    public SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        return preferences.getString(key, "");
    }

    public void putStringValue(String key, String value) {
        // apply returns before the disk write finishes and reports no failure.
        preferences.edit().putString(key, value).apply();
    }

    public int getIntValue(String key) {
        return preferences.getInt(key, 0);
    }

    public void putIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
