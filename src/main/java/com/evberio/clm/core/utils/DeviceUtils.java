/*
 * Yields the id that HttpAsyncTaskRequest sends as its device-id header. It prefers the system
 * ANDROID_ID and otherwise falls back to a UUID stored in a separate private preferences file.
 */
package com.evberio.clm.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    private static final String FILE_NAME = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The ANDROID_ID, else a random id saved on first use, so the value stays the same per install.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fallback file is read only when ANDROID_ID is null or empty.
        if (TextUtils.isEmpty(deviceId)) {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            deviceId = sp.getString(KEY_DEVICE_ID, null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                // apply() writes asynchronously, but the shared in-memory preferences return the
                // new value at once to later calls in this process.
                sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
            }
        }
        return deviceId;
    }
}
