/*
 * Response envelope carrying one page of learning maps under values, which is null when the key is
 * missing.
 */
package com.evberio.clm.bean.me;

import com.evberio.clm.bean.PageBean;
import com.evberio.clm.service.base.BaseBean;

/**
 * 学习地图分页接口返回，随 Intent 传给 LearnMapListActivity
 */
public class LearnMapListDataBean extends BaseBean {
    private PageBean<LearnMapListBean> values;

    public PageBean<LearnMapListBean> getValues() {
        return values;
    }
}
