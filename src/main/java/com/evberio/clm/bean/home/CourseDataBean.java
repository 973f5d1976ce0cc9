/*
 * Response wrapper whose values is one page of CourseBean items. It carries hasNext and nextPage
 * from PageBean for requesting further pages.
 */
package com.evberio.clm.bean.home;

import com.evberio.clm.bean.PageBean;
import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.resource.entity.CourseBean;

/**
 * 最新课程分页接口返回
 */
public class CourseDataBean extends BaseBean {
    private PageBean<CourseBean> values;

    public PageBean<CourseBean> getValues() {
        return values;
    }
}
