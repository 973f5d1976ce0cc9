/*
 * Read-only holder of the exclusive-section setting: its rankMode, its companyId and two String
 * switches, lerningPlan and companyCourse.
 */
package com.evberio.clm.bean.home;

/**
 * 独家研究院设置（学习计划、公司课程）。开关只有 "0" 表示隐藏
 */
public class HomeAppExclusiveSettingBean {
    private String rankMode;
    private String companyId;
    private String lerningPlan;
    private String companyCourse;

    public String getRankMode() {
        return rankMode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getLerningPlan() {
        return lerningPlan;
    }

    public String getCompanyCourse() {
        return companyCourse;
    }
}
