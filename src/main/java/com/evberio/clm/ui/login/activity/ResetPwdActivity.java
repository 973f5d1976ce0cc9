/*
 * Shows the shared simple page with a password-reset title. Its text comes from a string resource
 * formatted with the account that the launching intent passed in.
 */
package com.evberio.clm.ui.login.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.ui.base.BaseStyleActivity;
import com.evberio.clm.ui.login.LoginUiHelp;

/**
 * 重置密码：显示要重置的账号
 */
public class ResetPwdActivity extends BaseStyleActivity {

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Must come before findViewById, which only finds tv_content once this layout is set.
        setContentView(R.layout.layout_simple_page);
        setTitleBarTitle(R.string.reset_pwd_title);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.reset_pwd_account,
                getIntent().getStringExtra(LoginUiHelp.EXTRA_ACCOUNT)));
    }
}
