/*
 * Training task page: a title-only page built on SimplePageActivity.
 */
package com.evberio.clm.activity.home.training;

import com.evberio.clm.R;
import com.evberio.clm.activity.comm.SimplePageActivity;

/**
 * 培训任务
 */
public class TrainingListActivity extends SimplePageActivity {

    public TrainingListActivity() {
        super(R.string.title_training_list);
    }
}
