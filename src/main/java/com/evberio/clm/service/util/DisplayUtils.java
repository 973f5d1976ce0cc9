package com.evberio.clm.service.util;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
