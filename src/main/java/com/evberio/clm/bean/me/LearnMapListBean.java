/*
 * Implements Serializable so it can be written into Intent extras or Bundles; both fields may be
 * null.
 */
package com.evberio.clm.bean.me;

import java.io.Serializable;

/**
 * 学习地图
 */
public class LearnMapListBean implements Serializable {
    private String taskId;
    private String taskName;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }
}
