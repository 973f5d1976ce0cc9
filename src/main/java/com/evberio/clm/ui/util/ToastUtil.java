package com.evberio.clm.ui.util;

import android.content.Context;

import com.evberio.clm.service.util.ToastUtils;

/**
 * The same toast as service.util.ToastUtils, under the name the ui code uses.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showCustomToast(Context context, String msg) {
        ToastUtils.showCustomToast(context, msg);
    }
}
