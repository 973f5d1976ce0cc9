/*
 * A single envelope type serves all three ranking lists, so the response alone cannot tell which
 * list was requested.
 */
package com.evberio.clm.bean.me;

import com.evberio.clm.bean.PageBean;
import com.evberio.clm.service.base.BaseBean;

/**
 * 积分/学分/学校排行接口返回，result 第一项为当前用户
 */
public class RankingDataBean extends BaseBean {
    private PageBean<RankingBean> values;

    public PageBean<RankingBean> getValues() {
        return values;
    }
}
