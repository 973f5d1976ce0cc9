/*
 * Two counters that both stay 0 when there are no tasks, so a ratio of finishCount to taskCount
 * needs a zero check.
 */
package com.evberio.clm.bean.me;

/**
 * 学习地图进度
 */
public class LearnMapDetailsBean {
    private int finishCount;
    private int taskCount;

    public int getFinishCount() {
        return finishCount;
    }

    public int getTaskCount() {
        return taskCount;
    }
}
