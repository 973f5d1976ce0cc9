/*
 * Login screen: it reads the account and password, shows a waiting dialog and sends them through
 * LivePolyBizImp.loginTest. On success the user is saved, then the screen opens the portrait page
 * when the portrait category is "0" or the main screen otherwise, and closes itself; a failure
 * shows the server message as a toast. The forgotten-password and tryout links open their pages
 * through LoginUiHelp.
 */
package com.evberio.clm.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evberio.clm.R;
import com.evberio.clm.activity.me.AddArchivesActivity;
import com.evberio.clm.service.livepoly.biz.LivePolyBizImp;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.user.entity.User;
import com.evberio.clm.ui.base.BaseStyleActivity;
import com.evberio.clm.ui.home.activity.ClmMainActivity;
import com.evberio.clm.ui.login.LoginUiHelp;
import com.evberio.clm.ui.login.LoginUtils;

/**
 * 登录页：账号密码登录，成功后保存用户并进入个人画像页（未完善）或主页面。
 */
public class LoginActivity extends BaseStyleActivity implements View.OnClickListener {

    private EditText etAccount;
    private EditText etPassword;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        setTitleBarTitle(R.string.login_title);
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        findViewById(R.id.tv_tryout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the three registered views are sent on by id; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_pwd:
                LoginUiHelp.openForgetPwdActivity(this);
                break;
            case R.id.tv_tryout:
                LoginUiHelp.openTryoutActivity(this);
                break;
        }
    }

    private void login() {
        showDialog(getString(R.string.login_wait));
        // The account is trimmed but the password is passed as typed, so spaces in or around it
        // count.
        LivePolyBizImp.getInstance().loginTest(this, etAccount.getText().toString().trim(), etPassword.getText().toString(),
                new ResponseCallback<User>() {
                    @Override
                    public void onRequestFinish() {
                        hideDialog();
                    }

                    @Override
                    public void onSuccess(Response<User> response) {
                        User user = response.getValues();
                        // Saved before navigating, so the next screen already sees the token and
                        // user info.
                        LoginUtils.saveLoginData(LoginActivity.this, user);
                        // 个人画像未完善（"0"）时先去完善
                        if ("0".equals(user.getOrgPortraitCategory())) {
                            startActivity(new Intent(LoginActivity.this, AddArchivesActivity.class));
                        } else {
                            startActivity(new Intent(LoginActivity.this, ClmMainActivity.class));
                        }
                        // Finishing removes the login page, so pressing back does not return to
                        // it.
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }
}
