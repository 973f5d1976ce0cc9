package com.evberio.clm.activity.comm;

import com.evberio.clm.R;
import com.evberio.clm.service.base.BaseCommActivity;

/**
 * 搜索
 */
public class SearchActivity extends BaseCommActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_page;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.title_search);
    }
}
