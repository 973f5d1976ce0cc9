/*
 * Stand-in for the Polyv SDK's PolyvScreenUtils, written from PolyvSmoothRoundProgressView.
 */
package com.easefun.polyv.foundationsdk.utils;

import android.content.Context;

public class PolyvScreenUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
