/*
 * Serializable, which lets it be put in an Intent or Bundle. It carries a top-level category's
 * code, isShow, name and target. code and name have getters and setters, while isShow and target
 * are written only through setters.
 */
package com.evberio.clm.bean.course;

import java.io.Serializable;

/**
 * 顶级课程分类
 */
public class CourseSortBean implements Serializable {
    private String code;
    private String isShow;
    private String name;
    private String target;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
