/*
 * Response wrapper whose values is the course-count holder, kept beside BaseBean's status fields.
 */
package com.evberio.clm.bean.home;

import com.evberio.clm.service.base.BaseBean;

/**
 * 课程数统计接口返回
 */
public class CourseCountDataBean extends BaseBean {
    private CourseCountBean values;

    public CourseCountBean getValues() {
        return values;
    }
}
