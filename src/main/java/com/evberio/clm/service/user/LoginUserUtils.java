/*
 * Stores the login token under one key in a private preferences file, which getToken reads and
 * saveToken overwrites.
 */
package com.evberio.clm.service.user;

import android.content.Context;

/**
 * 登录用户的 token，登录成功时保存，退出登录时存 "" 清除
 */
public class LoginUserUtils {

    private static final String PREFS_NAME = "login_user";
    private static final String KEY_TOKEN = "token";

    /**
     * 当前 token，未登录为 ""
     */
    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    /**
     * apply updates the in-memory preferences at once, so a getToken right after this sees the new
     * token while the disk write finishes in the background.
     */
    public static void saveToken(Context context, String token) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_TOKEN, token).apply();
    }
}
