package com.evberio.clm.ui.util;

import android.content.Context;
import android.util.Log;

/**
 * Reports an exception a screen caught; it is logged, never rethrown.
 */
public final class ExceptionUtil {

    private static final String TAG = "ExceptionUtil";

    private ExceptionUtil() {
    }

    public static void handleException(Context context, Throwable e) {
        Log.e(TAG, context.getClass().getSimpleName() + ": " + e.getMessage(), e);
    }
}
