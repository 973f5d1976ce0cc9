package com.evberio.clm.activity.home.learn;

import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.navigation.NavigationUtils;
import com.evberio.clm.service.base.BaseCommActivity;

/**
 * 学习任务详情：显示传入的任务
 */
public class StudyTaskDetailsActivity extends BaseCommActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_page;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.title_study_task_details);
        long taskId = getIntent().getLongExtra(NavigationUtils.EXTRA_TASK_ID, 0);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.study_task_id, taskId));
    }
}
