/*
 * Passes device-id lookups unchanged to the core DeviceUtils, so code in this package need not
 * import it.
 */
package com.evberio.clm.service.util;

import android.content.Context;

import com.evberio.clm.core.utils.DeviceUtils;

/**
 * 设备信息, the same as core.utils.DeviceUtils.
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }
}
