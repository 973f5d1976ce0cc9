/*
 * Holds per-entry counts for the home screen in eight int fields, with no setters. Gson fills them
 * from the reply, and CacheUtils fills them from its stored JSON; any key missing from that JSON
 * leaves its count at 0.
 */
package com.evberio.clm.service.resource.entity.db;

import java.io.Serializable;

/**
 * 首页功能入口的消息数量, kept by CacheUtils. Gson-parsed; field names are the reply keys.
 */
public class MessageNumberEntity implements Serializable {

    /**
     * A fixed version id keeps Java-serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int live;
    private int map;
    private int trainUserTask;
    private int examTask;
    private int learnProjectUser;
    private int userParticipatePlans;
    private int task;
    private int noReadCount;

    public int getLive() {
        return live;
    }

    public int getMap() {
        return map;
    }

    public int getTrainUserTask() {
        return trainUserTask;
    }

    public int getExamTask() {
        return examTask;
    }

    public int getLearnProjectUser() {
        return learnProjectUser;
    }

    public int getUserParticipatePlans() {
        return userParticipatePlans;
    }

    public int getTask() {
        return task;
    }

    public int getNoReadCount() {
        return noReadCount;
    }
}
