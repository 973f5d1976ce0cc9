/*
 * Stand-in for the Polyv SDK's PolyvCommonLog, written from its callers: logs to the Android log.
 */
package com.easefun.polyv.foundationsdk.log;

import android.util.Log;

public class PolyvCommonLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
