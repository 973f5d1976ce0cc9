/*
 * Stores and reads string values in the private preferences file named by FILE_NAME, which both
 * calls open through getPreferences.
 */
package com.evberio.clm.service.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写 of string values.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        // value is cast to String, so a value of any other type throws ClassCastException; apply
        // saves the change in the background.
        getPreferences(context).edit().putString(key, (String) value).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // defaultValue is also cast to String, and it is returned when the key is absent.
        return getPreferences(context).getString(key, (String) defaultValue);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
