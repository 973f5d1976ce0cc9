package com.evberio.clm.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evberio.clm.R;

/**
 * A confirm dialog for actions that cannot be undone; its confirm button is red.
 */
public class WarningDialog extends CustomDialog {

    public WarningDialog(Context context) {
        super(context);
        ((TextView) findViewById(R.id.btn_confirm)).setTextColor(Color.RED);
    }
}
