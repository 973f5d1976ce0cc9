/*
 * Groups three home setting sections parsed from the values object of the function-setting
 * response; each getter returns null when its JSON key is absent.
 */
package com.evberio.clm.bean.home;

/**
 * 首页功能设置：课程研究院、独家研究院、功能区
 */
public class HomeFunctionSettingBean {
    private HomeAppCoursesSettingBean appCourseSetting;
    private HomeAppExclusiveSettingBean appExclusiveSetting;
    private HomeAppFunctionSettingBean appFunctionalSettings;

    public HomeAppCoursesSettingBean getAppCourseSetting() {
        return appCourseSetting;
    }

    public HomeAppExclusiveSettingBean getAppExclusiveSetting() {
        return appExclusiveSetting;
    }

    public HomeAppFunctionSettingBean getAppFunctionalSettings() {
        return appFunctionalSettings;
    }
}
