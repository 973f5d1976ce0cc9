/*
 * Read-only holder of the home function-area setting: a companyId and eleven String switches, one
 * for each function entry. Every field is private and has only a getter, which returns the raw
 * string, or null when the field was never set. Since the switches are text, callers test them by
 * string comparison.
 */
package com.evberio.clm.bean.home;

/**
 * 首页功能区设置。开关只有 "0" 表示隐藏
 */
public class HomeAppFunctionSettingBean {
    private String companyId;
    private String learningTasks;
    private String trainingTasks;
    private String examinationTasks;
    private String liveTasks;
    private String learningProjects;
    private String learningMap;
    private String myMessages;
    private String integralMall;
    private String learningRecord;
    private String myRanking;
    private String lecturer;

    public String getCompanyId() {
        return companyId;
    }

    public String getLearningTasks() {
        return learningTasks;
    }

    public String getTrainingTasks() {
        return trainingTasks;
    }

    public String getExaminationTasks() {
        return examinationTasks;
    }

    public String getLiveTasks() {
        return liveTasks;
    }

    public String getLearningProjects() {
        return learningProjects;
    }

    public String getLearningMap() {
        return learningMap;
    }

    public String getMyMessages() {
        return myMessages;
    }

    public String getIntegralMall() {
        return integralMall;
    }

    public String getLearningRecord() {
        return learningRecord;
    }

    public String getMyRanking() {
        return myRanking;
    }

    public String getLecturer() {
        return lecturer;
    }
}
