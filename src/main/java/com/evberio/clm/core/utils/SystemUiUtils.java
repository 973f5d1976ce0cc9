/*
 * Hides the soft keyboard using the window token of the given view, so the view must be attached
 * to a window for the call to take effect.
 */
package com.evberio.clm.core.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统界面工具类
 */
public class SystemUiUtils {

    public static void hideSoftInputFromWindow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
