package com.evberio.clm.activity.home.exam;

import com.evberio.clm.R;
import com.evberio.clm.service.base.BaseCommActivity;

/**
 * 考试任务
 */
public class ExamTaskHomePageActivity extends BaseCommActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_page;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.title_exam_task);
    }
}
