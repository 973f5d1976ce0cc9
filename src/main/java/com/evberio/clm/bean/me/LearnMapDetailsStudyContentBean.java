/*
 * One node of the learning-map path. Unlike the other beans it has setters, so code can rewrite
 * parsed nodes or build new ones by hand. The background and position fields stay 0 until a caller
 * sets them, and setting one field never changes another.
 */
package com.evberio.clm.bean.me;

/**
 * 学习地图的任务节点。background、position 只在本地使用；taskType 1 为考试
 */
public class LearnMapDetailsStudyContentBean {
    private String status;
    private boolean inLock;
    private String taskId;
    private String resourceName;
    /**
     * Held as an int, so a missing key parses as 0, which differs from the exam value 1.
     */
    private int taskType;
    private int background;
    private int position;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isInLock() {
        return inLock;
    }

    public void setInLock(boolean inLock) {
        this.inLock = inLock;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
