package com.evberio.clm.service.util;

import android.content.Context;

/**
 * 系统信息工具类
 */
public class SystemCallUtils {

    /**
     * 应用包名, set by the splash screen.
     */
    public static String APP_PACKAGE_NAME;

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
