/*
 * Reads and writes three app preferences in one private SharedPreferences file. Each getInstance
 * call builds a new wrapper, so separate instances share data only through that file. The setters
 * use apply(), which updates the in-memory values at once and writes to disk in the background.
 */
package com.evberio.clm.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置, kept in SharedPreferences.
 */
public class AppSetting {

    private static final String FILE_NAME = "app_setting";
    private static final String KEY_APP_VERSION_CODE = "app_version_code";
    private static final String KEY_RECEIVE_PUSH = "receive_push";
    private static final String KEY_WIFI_3G = "wifi_3g";

    private final SharedPreferences mPreferences;

    /**
     * Takes the application context, so keeping the wrapper does not keep an Activity alive.
     */
    private AppSetting(Context appContext) {
        mPreferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static AppSetting getInstance(Context context) {
        return new AppSetting(context.getApplicationContext());
    }

    /**
     * The version code stored when the guide was last left; 0 before the first time.
     */
    public int getAppVersionCode() {
        return mPreferences.getInt(KEY_APP_VERSION_CODE, 0);
    }

    public void setAppVersionCode(int versionCode) {
        mPreferences.edit().putInt(KEY_APP_VERSION_CODE, versionCode).apply();
    }

    /**
     * 是否接收推送, on by default.
     */
    public boolean isReceivePush() {
        // A default applies only until a setter has written that key once.
        return mPreferences.getBoolean(KEY_RECEIVE_PUSH, true);
    }

    public void setReceivePush(boolean receivePush) {
        mPreferences.edit().putBoolean(KEY_RECEIVE_PUSH, receivePush).apply();
    }

    /**
     * 是否允许非WiFi网络播放, off by default.
     */
    public boolean getWifi3gValue() {
        return mPreferences.getBoolean(KEY_WIFI_3G, false);
    }

    public void setWifi3gValue(boolean wifi3g) {
        mPreferences.edit().putBoolean(KEY_WIFI_3G, wifi3g).apply();
    }
}
