package com.evberio.clm.service.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.evberio.clm.core.utils.SystemUiUtils;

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

    /**
     * 屏幕宽度 px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 透明状态栏: the content is laid out under the status bar.
     */
    public static void setTransparencyStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 关闭软键盘 of the view's window.
     */
    public static void closeKeybord(View view, Context context) {
        SystemUiUtils.hideSoftInputFromWindow(context, view);
    }
}
