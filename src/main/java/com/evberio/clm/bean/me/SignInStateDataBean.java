/*
 * Parses today's sign-in state as an int. Its mutable static field holds a value for the whole
 * process and starts again at NO_SIGN_IN_STATE after a restart.
 */
package com.evberio.clm.bean.me;

import com.evberio.clm.service.base.BaseBean;

/**
 * 签到状态接口返回，values 为今天的签到状态
 */
public class SignInStateDataBean extends BaseBean {
    /**
     * Parses as 0 when absent, which equals NO_SIGN_IN, so a missing value looks like not signed
     * in.
     */
    private int values;

    /** 服务器的"未签到" */
    public static final int NO_SIGN_IN = 0;
    /** 已签到 */
    public static final int SIGN_IN_SUCCESS = 1;
    /** 状态还未取得 */
    public static final int NO_SIGN_IN_STATE = -1;
    /** 缓存的签到状态 */
    public static int SIGN_IN_STATE = NO_SIGN_IN_STATE;

    public int getValues() {
        return values;
    }
}
