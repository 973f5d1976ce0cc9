/*
 * Shows short toasts: plain ones for custom messages, and fail, success or warning ones with a
 * system icon left of the text. Every public method goes through show, which returns without a
 * toast when the text is null or empty.
 */
package com.evberio.clm.service.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示工具类. An empty message (e.g. a missing server errorMsg) shows no toast.
 */
public class ToastUtils {

    public static void showCustomToast(Context context, String msg) {
        show(context, msg, 0);
    }

    public static void showFailToast(Context context, String msg) {
        show(context, msg, android.R.drawable.ic_delete);
    }

    public static void showSuccessToast(Context context, String msg) {
        show(context, msg, android.R.drawable.checkbox_on_background);
    }

    public static void showWarningToast(Context context, String msg) {
        show(context, msg, android.R.drawable.ic_dialog_alert);
    }

    private static void show(Context context, String msg, int iconRes) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // An iconRes of 0 keeps the toast's default view; any other value swaps in a TextView with
        // the icon drawn at its left and centred vertically with the text.
        if (iconRes != 0) {
            TextView textView = new TextView(context);
            textView.setText(msg);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            toast.setView(textView);
        }
        toast.show();
    }
}
