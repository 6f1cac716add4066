/*
 * Static wrapper around one SharedPreferences file named user. user(context) opens and caches that
 * file on its first call. Every other method uses the cached instance, so user must run first or
 * those methods fail with a NullPointerException. Writes use commit, which blocks until the value
 * is stored. The file name is the same as UserHelper's, so both classes share one store.
 */
package com.ap.astronomy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {

    private static SharedPreferences preferences;

    public static SharedPreferences user(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void saveString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public static void saveUrl(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /**
     * The second argument is the default returned when the key is absent; the other getters take
     * their defaults in the same way.
     */
    public static String getString(String key, String value) {
        return preferences.getString(key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean value) {
        return preferences.getBoolean(key, value);
    }

    public static void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int value) {
        return preferences.getInt(key, value);
    }

    public static void saveFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    public static float getFloat(String key, float value) {
        return preferences.getFloat(key, value);
    }

    public static void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public static long getLong(String key, long value) {
        return preferences.getLong(key, value);
    }

    /**
     * Clearing also removes the profile fields that UserHelper keeps in this same file.
     */
    public static void clear() {
        preferences.edit().clear().commit();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
