/*
 * Reads and writes string values in private SharedPreferences files through the application
 * context held by AppGlobalContext, so every call needs that context to be set first. The three
 * setters write fixed keys into USER_FILE through setPreference, and getPreference reads any key
 * of any file back.
 */
package com.evberio.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evberio.clm.core.AppGlobalContext;

/**
 * SharedPreferences 读写, with the application context of AppGlobalContext.
 */
public class PrefeUtil {

    // File of the user values below.
    public static final String USER_FILE = "user_prefe";
    public static final String KEY_USER_AUTH = "user_auth";
    public static final String KEY_VEDIO_CAN_DRAG = "vedio_can_drag";
    public static final String KEY_USER_PACKAGE = "user_package";

    /**
     * Returns defValue when the key is not in that file.
     */
    public static String getPreference(String file, String key, String defValue) {
        return getPreferences(file).getString(key, defValue);
    }

    public static void setPreference(String file, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getPreference right after already sees the new value.
        getPreferences(file).edit().putString(key, value).apply();
    }

    public static void setUserAuth(String code) {
        setPreference(USER_FILE, KEY_USER_AUTH, code);
    }

    public static void setVedioCanDrag(String canDrag) {
        setPreference(USER_FILE, KEY_VEDIO_CAN_DRAG, canDrag);
    }

    public static void setUserPackage(String industry) {
        setPreference(USER_FILE, KEY_USER_PACKAGE, industry);
    }

    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    private static SharedPreferences getPreferences(String file) {
        return AppGlobalContext.getInstance().get().getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
