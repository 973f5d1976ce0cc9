package com.evberio.clm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evberio.clm.R;

/**
 * The sign-in success popup: shows the points just earned and closes on a tap.
 */
public class SingInDialog extends Dialog {

    private TextView mSignInText;

    public SingInDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_in);
        setCanceledOnTouchOutside(true);
        mSignInText = (TextView) findViewById(R.id.tv_sign_in);
        findViewById(R.id.ll_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * @param integral the points of this sign-in, shown as "+N积分"
     */
    public void setSignInText(String integral) {
        mSignInText.setText(getContext().getString(R.string.ui_sign_in_integral, integral));
    }
}
