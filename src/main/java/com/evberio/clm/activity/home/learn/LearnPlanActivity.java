package com.evberio.clm.activity.home.learn;

import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.navigation.NavigationUtils;
import com.evberio.clm.service.base.BaseCommActivity;

/**
 * 学习计划：显示传入的计划
 */
public class LearnPlanActivity extends BaseCommActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_page;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.title_learn_plan);
        long planId = getIntent().getLongExtra(NavigationUtils.EXTRA_PLAN_ID, 0);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.learn_plan_id, planId));
    }
}
