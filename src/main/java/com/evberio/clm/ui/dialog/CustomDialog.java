package com.evberio.clm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evberio.clm.R;

/**
 * A confirm dialog: an optional title, a message, cancel and confirm. Confirm calls the listener
 * with this dialog and then dismisses it; cancel only dismisses.
 */
public class CustomDialog extends Dialog {

    public interface OnClickListener {
        void onClick(CustomDialog dialog);
    }

    private TextView mTitleView;
    private TextView mMessageView;
    private OnClickListener mConfirmListener;

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mMessageView = (TextView) findViewById(R.id.tv_message);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmListener != null) {
                    mConfirmListener.onClick(CustomDialog.this);
                }
                dismiss();
            }
        });
    }

    /**
     * The title row stays hidden until a title is set.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
    }

    public void setOnConfirmListener(OnClickListener listener) {
        mConfirmListener = listener;
    }
}
