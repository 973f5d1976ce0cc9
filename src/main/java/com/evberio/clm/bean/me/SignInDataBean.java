/*
 * Sign-in envelope whose values is a list, so readers must check it for null and emptiness before
 * reading an element.
 */
package com.evberio.clm.bean.me;

import com.evberio.clm.service.base.BaseBean;
import java.util.List;

/**
 * 签到接口返回
 */
public class SignInDataBean extends BaseBean {
    private List<SignInBean> values;

    public List<SignInBean> getValues() {
        return values;
    }
}
