/*
 * Exam task page: a title-only page built on SimplePageActivity.
 */
package com.evberio.clm.activity.home.exam;

import com.evberio.clm.R;
import com.evberio.clm.activity.comm.SimplePageActivity;

/**
 * 考试任务
 */
public class ExamTaskHomePageActivity extends SimplePageActivity {

    public ExamTaskHomePageActivity() {
        super(R.string.title_exam_task);
    }
}
