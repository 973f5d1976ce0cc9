/*
 * Shows the forgotten-password screen: the shared simple page layout, with its title set on the
 * title bar that BaseStyleActivity provides.
 */
package com.evberio.clm.ui.login.activity;

import android.os.Bundle;

import com.evberio.clm.R;
import com.evberio.clm.ui.base.BaseStyleActivity;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseStyleActivity {

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_simple_page);
        setTitleBarTitle(R.string.forget_pwd_title);
    }
}
