/*
 * Caches the user info and the message counts as Gson JSON under two keys in one private
 * preferences file. Both entity types go through the same read and write helpers and differ only
 * in key and class. A missing key reads back as null, and writing null removes the key, so null
 * round-trips.
 */
package com.evberio.clm.service.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evberio.clm.service.resource.entity.db.MessageNumberEntity;
import com.evberio.clm.service.resource.entity.db.UserInfoEntity;
import com.google.gson.Gson;

/**
 * 登录用户信息与消息数量的缓存, stored as JSON in SharedPreferences so it survives restarts.
 */
public class CacheUtils {

    private static final String FILE_NAME = "clm_cache";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_MESSAGE_NUMBER = "message_number";
    private static final Gson GSON = new Gson();

    public static UserInfoEntity getUserInfo(Context context) {
        return read(context, KEY_USER_INFO, UserInfoEntity.class);
    }

    /**
     * null removes the user (logout).
     */
    public static void updateUserInfo(Context context, UserInfoEntity userInfo) {
        write(context, KEY_USER_INFO, userInfo);
    }

    public static MessageNumberEntity getMessageNumber(Context context) {
        return read(context, KEY_MESSAGE_NUMBER, MessageNumberEntity.class);
    }

    public static void saveMessageNumber(Context context, MessageNumberEntity messageNumber) {
        write(context, KEY_MESSAGE_NUMBER, messageNumber);
    }

    /**
     * Returns null when nothing is stored. Otherwise Gson builds a new object on each call, so
     * changes to a returned object are lost unless it is passed back to the matching update or
     * save method.
     */
    private static <T> T read(Context context, String key, Class<T> cls) {
        String json = getPreferences(context).getString(key, null);
        return json == null ? null : GSON.fromJson(json, cls);
    }

    private static void write(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Removing the key instead of storing JSON for null makes the next read find nothing and
        // return null.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, GSON.toJson(value));
        }
        // apply changes the in-memory values immediately and writes the file in the background, so
        // a read right after a write sees the new value.
        editor.apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
