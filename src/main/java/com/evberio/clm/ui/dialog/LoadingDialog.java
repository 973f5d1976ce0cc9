/*
 * A titleless loading dialog that shows a message; touches outside it do not cancel it.
 */
package com.evberio.clm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.evberio.clm.R;

/**
 * A progress circle with a message; a null message shows the default "加载中...".
 */
public class LoadingDialog extends Dialog {

    private TextView mMessageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        // dialog_loading must contain tv_message, because setMessage uses this view without a
        // check.
        mMessageView = (TextView) findViewById(R.id.tv_message);
    }

    public void setMessage(String message) {
        // A null message shows the ui_loading string; an empty string is shown as it is, leaving
        // the text blank.
        mMessageView.setText(message == null ? getContext().getString(R.string.ui_loading) : message);
    }
}
