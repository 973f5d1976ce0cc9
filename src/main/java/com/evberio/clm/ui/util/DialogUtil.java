package com.evberio.clm.ui.util;

import android.app.Dialog;
import android.content.Context;

import com.evberio.clm.ui.dialog.CustomDialog;
import com.evberio.clm.ui.dialog.LoadingDialog;
import com.evberio.clm.ui.dialog.WarningDialog;

/**
 * Builds the app's dialogs. The alert dialogs show themselves; the loading and warning dialogs
 * are returned unshown for the caller to show.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    public static CustomDialog createAlertDialog(Context context, String message, CustomDialog.OnClickListener onConfirm) {
        return createAlertDialog(context, null, message, onConfirm);
    }

    /**
     * A null title leaves the title row hidden.
     */
    public static CustomDialog createAlertDialog(Context context, String title, String message, CustomDialog.OnClickListener onConfirm) {
        CustomDialog dialog = new CustomDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setOnConfirmListener(onConfirm);
        dialog.show();
        return dialog;
    }

    public static Dialog createLoadingDialog(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public static WarningDialog createWarningDialog(Context context, String message, CustomDialog.OnClickListener onConfirm) {
        WarningDialog dialog = new WarningDialog(context);
        dialog.setMessage(message);
        dialog.setOnConfirmListener(onConfirm);
        return dialog;
    }
}
