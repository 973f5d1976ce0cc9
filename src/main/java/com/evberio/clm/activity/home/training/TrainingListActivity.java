package com.evberio.clm.activity.home.training;

import com.evberio.clm.R;
import com.evberio.clm.service.base.BaseCommActivity;

/**
 * 培训任务
 */
public class TrainingListActivity extends BaseCommActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_page;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.title_training_list);
    }
}
