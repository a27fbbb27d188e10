/*
 * Reads and writes string values in the private "config" SharedPreferences file. Each call goes
 * through the application context, so any Context can be passed in.
 */
package com.dorrivik.jtk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string settings (uid, loginstate, TYPE, city ...), kept in one preferences file.
 */
public class SharePrefUtil {

    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() writes to disk asynchronously, but getString sees the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }
}
