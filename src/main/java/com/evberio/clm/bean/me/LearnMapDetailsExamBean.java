/*
 * One exam of a learning map; a missing examInLock key leaves false, and status stays the raw
 * server String.
 */
package com.evberio.clm.bean.me;

/**
 * 学习地图的考试
 */
public class LearnMapDetailsExamBean {
    private String taskId;
    private String taskName;
    private String status;
    private boolean examInLock;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getStatus() {
        return status;
    }

    public boolean isExamInLock() {
        return examInLock;
    }
}
