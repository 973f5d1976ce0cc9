/*
 * Static helpers that start the login-related screens (reset password, forgot password, free
 * trial, login and account-kick notice) from a given Context. The reset-password helper passes the
 * type and account as intent extras. The forgot-password and free-trial helpers also record an
 * analytics event through MobclickAgent before starting their screen.
 */
package com.evberio.clm.ui.login;

import android.content.Context;
import android.content.Intent;

import com.evberio.clm.ui.login.activity.AccountKickHintActivity;
import com.evberio.clm.ui.login.activity.ForgetPwdActivity;
import com.evberio.clm.ui.login.activity.LoginActivity;
import com.evberio.clm.ui.login.activity.ResetPwdActivity;
import com.evberio.clm.ui.login.activity.TryoutActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Desc：账户行为处理帮助类，处理登录相关页面跳转
 */
public class LoginUiHelp {

    /**
     * Intent extra keys; openResetPwdActivity writes its type and account under EXTRA_TYPE and
     * EXTRA_ACCOUNT.
     */
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_IS_FROM_TAB = "is_from_tab";


    public static void openResetPwdActivity(Context context, String type, String account){
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    public static void openForgetPwdActivity(Context context){
        MobclickAgent.onEvent(context, "Count_PWD_forget");
        // Setting the class on an empty intent targets the same screen as the constructor form the
        // other helpers use.
        Intent intent = new Intent();
        intent.setClass(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * 免费试用页面
     */
    public static void openTryoutActivity(Context context) {
        MobclickAgent.onEvent(context, "Count_tryout");
        Intent intent = new Intent(context, TryoutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 登录页面
     */
    public static void openLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void openAccountKickHintActivity(Context context){
        Intent intent = new Intent(context, AccountKickHintActivity.class);
        // NEW_TASK lets this screen be started from a Context that is not an Activity, unlike the
        // other helpers here, which set no flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
