/*
 * One list row shared by several learning lists and filled by Gson. Only fields whose JSON names
 * match are set, so a row from a camel-case list leaves the underscore fields at their defaults,
 * and the reverse also holds. The defaults are null for Strings, 0 for numbers and false for
 * startTask.
 */
package com.evberio.clm.bean.home.learn;

/**
 * 学习任务/学习项目/学习记录（驼峰字段）与自主学习（下划线字段）的列表项
 */
public class LearnBean {
    private String startDate;
    private String endDate;
    private boolean startTask;
    private String status;
    private String taskName;
    private String resourceName;
    private String remainDays;
    /**
     * progressRate and progress_rate are separate fields; a row fills only the one its JSON key
     * matches, so the other reads 0 and readers must pick the getter that fits the source list.
     */
    private int progressRate;
    private int classHour;
    private String finishDate;
    private String taskId;
    private String resourceType;
    /**
     * resourceId is a long while taskId is a String, so the two ids need different handling; for
     * example, NavigationUtils.openStudyTaskDetails takes a long task id.
     */
    private long resourceId;
    private String originType;
    private String zbxCourseId;
    private String planResourceType;
    private long planId;
    private String name;
    private int progress_rate;
    private String taskType;
    /**
     * course_id is numeric here, while NavigationUtils.openLearnTaskCourseDetail takes the course
     * id as a String and converts it back with CastUtil.string2Long.
     */
    private long course_id;
    private String origin_type;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isStartTask() {
        return startTask;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getRemainDays() {
        return remainDays;
    }

    public int getProgressRate() {
        return progressRate;
    }

    public int getClassHour() {
        return classHour;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getOriginType() {
        return originType;
    }

    public String getZbxCourseId() {
        return zbxCourseId;
    }

    public String getPlanResourceType() {
        return planResourceType;
    }

    public long getPlanId() {
        return planId;
    }

    public String getName() {
        return name;
    }

    public int getProgress_rate() {
        return progress_rate;
    }

    public String getTaskType() {
        return taskType;
    }

    public long getCourse_id() {
        return course_id;
    }

    public String getOrigin_type() {
        return origin_type;
    }
}
