/*
 * Read-only holder of per-category course counts. Every count is a String, so callers receive text
 * and must parse it before doing arithmetic. The first four fields are named after categories, and
 * the last three end in CourseCount.
 */
package com.evberio.clm.bean.home;

/**
 * 各研究院的课程数
 */
public class CourseCountBean {
    private String postcourse;
    private String personnelCourse;
    private String businessCourse;
    private String thematicCourse;
    private String copyrightCourseCount;
    private String insideCourseCount;
    private String partyCourseCount;

    public String getPostcourse() {
        return postcourse;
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

    public String getCopyrightCourseCount() {
        return copyrightCourseCount;
    }

    public String getInsideCourseCount() {
        return insideCourseCount;
    }

    public String getPartyCourseCount() {
        return partyCourseCount;
    }
}
