/*
 * Every helper goes through the context's default shared preferences, so values written here are
 * the same ones PreferenceManager.getDefaultSharedPreferences reads elsewhere, as the tests do.
 */
package com.quaralio.business_idea.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class SharedPrefUtils {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBooleanDefaultFalse(Context context, String key) {
        // An unset key reads as false.
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * An unset key reads as an empty string.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void setInt(Context context, String key, int value) {
        // Written the same way as setString; the stored type is int, so the key has to be read
        // back with getInt.
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
