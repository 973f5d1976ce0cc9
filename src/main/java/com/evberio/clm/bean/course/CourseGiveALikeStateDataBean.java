/*
 * Carries the like-state response on top of BaseBean's status fields. Both strings have getters
 * and setters, so callers can change values and keep an id beside it.
 */
package com.evberio.clm.bean.course;

import com.evberio.clm.service.base.BaseBean;

/**
 * 点赞状态接口返回：values 为 "-1" 表示未点赞，否则为点赞记录 id；id 为本地保存的副本
 */
public class CourseGiveALikeStateDataBean extends BaseBean {
    private String values;
    private String id;

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
