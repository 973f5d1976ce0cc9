/*
 * Response envelope whose values is one PageBean page of RecommendedCourseBean items rather than a
 * bare list.
 */
package com.evberio.clm.bean.home;

import com.evberio.clm.bean.PageBean;
import com.evberio.clm.service.base.BaseBean;

/**
 * 推荐课程分页接口返回
 */
public class RecommendedCourseDataBean extends BaseBean {
    private PageBean<RecommendedCourseBean> values;

    public PageBean<RecommendedCourseBean> getValues() {
        return values;
    }
}
