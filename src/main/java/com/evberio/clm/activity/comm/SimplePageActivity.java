/*
 * Base for pages that show a title bar over the shared simple-page layout. Each subclass passes
 * its title resource to the constructor, and initView applies it after the base view setup.
 */
package com.evberio.clm.activity.comm;

import com.evberio.clm.R;
import com.evberio.clm.service.base.BaseCommActivity;

/**
 * 标题栏加 layout_simple_page 的页面；子类给出标题
 */
public abstract class SimplePageActivity extends BaseCommActivity {

    private final int titleRes;

    protected SimplePageActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_page;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(titleRes);
    }
}
