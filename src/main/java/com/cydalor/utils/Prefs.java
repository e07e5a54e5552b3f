/*
 * Wraps the default SharedPreferences: the getters fall back to the given default when the key is
 * absent, and each save opens its own editor and commits one value.
 */
package com.cydalor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, the same store for every instance.
 */
public class Prefs {

    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void save(String key, boolean value) {
        // commit() writes synchronously, so the value is stored before save returns; its boolean
        // result is not used.
        preferences.edit().putBoolean(key, value).commit();
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
