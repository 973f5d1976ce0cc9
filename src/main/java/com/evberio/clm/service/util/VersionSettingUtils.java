package com.evberio.clm.service.util;

import android.view.View;

import com.evberio.clm.R;

/**
 * 版本相关界面设置
 */
public class VersionSettingUtils {

    /**
     * Sets the splash image as the background of the splash root view.
     */
    public static void setSplashBackground(View root) {
        root.setBackgroundResource(R.drawable.image_splash);
    }
}
