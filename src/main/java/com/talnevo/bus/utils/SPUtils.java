/*
 * Reads and writes the app's private preferences through the application context. put stores
 * Booleans as booleans and any other value as its toString text, so numbers come back only as
 * strings through getString.
 */
package com.talnevo.bus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnevo.bus.App;

/**
 * Static access to the app's preferences file "bus".
 */
public class SPUtils {

    private static final String FILE_NAME = "bus";

    private static SharedPreferences getSp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Passing null to putString removes the key, so getString then returns "".
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}
