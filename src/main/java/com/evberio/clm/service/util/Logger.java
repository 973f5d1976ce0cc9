/*
 * Sends error-level messages to Android's Log.e under the given tag.
 */
package com.evberio.clm.service.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
