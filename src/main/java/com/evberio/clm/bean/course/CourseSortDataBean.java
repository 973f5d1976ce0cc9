/*
 * Response wrapper holding the list of top-level course categories beside BaseBean's status
 * fields.
 */
package com.evberio.clm.bean.course;

import com.evberio.clm.service.base.BaseBean;
import java.util.List;

/**
 * 顶级课程分类接口返回，随 Bundle 传给 CourseSortActivity
 */
public class CourseSortDataBean extends BaseBean {
    private List<CourseSortBean> values;

    public List<CourseSortBean> getValues() {
        return values;
    }
}
