/*
 * Hint screen shown when the account is signed in elsewhere; its confirm button clears the login
 * data and returns to the login page.
 */
package com.evberio.clm.ui.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.ui.base.BaseStyleActivity;
import com.evberio.clm.ui.home.activity.ClmMainActivity;
import com.evberio.clm.ui.login.LoginUtils;

/**
 * 账号在别处登录的提示；确定后清除登录数据并回到登录页
 */
public class AccountKickHintActivity extends BaseStyleActivity {

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_simple_page);
        setTitleBarTitle(R.string.account_kick_title);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.account_kick_content);
        Button btnConfirm = (Button) findViewById(R.id.btn_action);
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setText(R.string.account_kick_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that destroying the main screen does not finish every activity,
                // which would close the login page just opened.
                ClmMainActivity.IS_EXIT_APPLICATION = false;
                // false keeps the cached message counts.
                LoginUtils.clearData(AccountKickHintActivity.this, false);
                LoginUtils.exitLogin(AccountKickHintActivity.this);
                finish();
            }
        });
    }
}
