/*
 * Toggles visibility; hiding uses GONE, so the view also gives up its layout space.
 */
package com.evberio.clm.core.utils;

import android.view.View;

/**
 * View 显示隐藏工具类
 */
public class ViewUtils {

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
