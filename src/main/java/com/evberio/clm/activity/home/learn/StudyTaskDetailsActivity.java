/*
 * Study task detail page: puts the task ID from the intent into the content text of the
 * simple-page layout.
 */
package com.evberio.clm.activity.home.learn;

import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.activity.comm.SimplePageActivity;
import com.evberio.clm.navigation.NavigationUtils;

/**
 * 学习任务详情：显示传入的任务
 */
public class StudyTaskDetailsActivity extends SimplePageActivity {

    public StudyTaskDetailsActivity() {
        super(R.string.title_study_task_details);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra gives 0, which is shown as the task ID.
        long taskId = getIntent().getLongExtra(NavigationUtils.EXTRA_TASK_ID, 0);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.study_task_id, taskId));
    }
}
