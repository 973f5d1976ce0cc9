/*
 * Learning plan page: puts the plan ID from the intent into the content text of the simple-page
 * layout.
 */
package com.evberio.clm.activity.home.learn;

import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.activity.comm.SimplePageActivity;
import com.evberio.clm.navigation.NavigationUtils;

/**
 * 学习计划：显示传入的计划
 */
public class LearnPlanActivity extends SimplePageActivity {

    public LearnPlanActivity() {
        super(R.string.title_learn_plan);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra gives 0, which is shown as the plan ID.
        long planId = getIntent().getLongExtra(NavigationUtils.EXTRA_PLAN_ID, 0);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.learn_plan_id, planId));
    }
}
