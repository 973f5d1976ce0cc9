/*
 * Read-only holder of the course-section setting: rankMode, companyId and one String switch for
 * each of six course categories. Every value is text, so callers compare strings rather than
 * numbers. Each getter returns the raw field, which is null when it was never set.
 */
package com.evberio.clm.bean.home;

/**
 * 课程研究院设置。开关只有 "0" 表示隐藏；rankMode "0" 为横排
 */
public class HomeAppCoursesSettingBean {
    private String rankMode;
    private String companyId;
    private String postCourse;
    private String personnelCourse;
    private String businessCourse;
    private String thematicCourse;
    private String copyrightCourse;
    private String partyCourse;

    public String getRankMode() {
        return rankMode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getPostCourse() {
        return postCourse;
    }

    public String getPersonnelCourse() {
        return personnelCourse;
    }

    public String getBusinessCourse() {
        return businessCourse;
    }

    public String getThematicCourse() {
        return thematicCourse;
    }

    public String getCopyrightCourse() {
        return copyrightCourse;
    }

    public String getPartyCourse() {
        return partyCourse;
    }
}
