/*
 * Response wrapper whose values payload is kept as an untyped Object beside BaseBean's status
 * fields.
 */
package com.evberio.clm.bean.course;

import com.evberio.clm.service.base.BaseBean;

/**
 * 最近学习记录接口返回，values 原样交给调用方
 */
public class CourseLearnRecordDataBean extends BaseBean {
    private Object values;

    public Object getValues() {
        return values;
    }
}
