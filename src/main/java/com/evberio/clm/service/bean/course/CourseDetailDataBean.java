/*
 * Reply envelope whose values are parsed as a single course.
 */
package com.evberio.clm.service.bean.course;

import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.resource.entity.CourseBean;

// 创建播放记录时 values 带回 attempId
public class CourseDetailDataBean extends BaseBean {
    private CourseBean values;

    public CourseBean getValues() {
        return values;
    }
}
