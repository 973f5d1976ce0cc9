/*
 * The points arrive as a String, matching SingInDialog.setSignInText, which takes text.
 */
package com.evberio.clm.bean.me;

/**
 * 签到获得的积分
 */
public class SignInBean {
    private String integral;

    public String getIntegral() {
        return integral;
    }
}
