/*
 * Wraps the response envelope from BaseBean around a single values object of home function
 * settings.
 */
package com.evberio.clm.bean.home;

import com.evberio.clm.service.base.BaseBean;

/**
 * 首页功能设置接口返回
 */
public class HomeFunctionSettingDataBean extends BaseBean {
    private HomeFunctionSettingBean values;

    public HomeFunctionSettingBean getValues() {
        return values;
    }
}
