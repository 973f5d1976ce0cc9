/*
 * Envelope holding a single UserAuthorityBean under values, which is null when absent.
 */
package com.evberio.clm.bean.me;

import com.evberio.clm.service.base.BaseBean;

/**
 * 用户权限接口返回
 */
public class UserAuthorityDataBean extends BaseBean {
    private UserAuthorityBean values;

    public UserAuthorityBean getValues() {
        return values;
    }
}
