/*
 * Learning project list: runs LearnHomePageActivity.loadLearnList on this page's list layout, with
 * a type 2 LearnAdapter, the project list URL and its own empty text.
 */
package com.evberio.clm.activity.me;

import com.evberio.clm.R;
import com.evberio.clm.activity.home.learn.LearnHomePageActivity;
import com.evberio.clm.adapter.home.learn.LearnAdapter;
import com.evberio.clm.service.base.BaseCommActivity;
import com.evberio.clm.service.protocol.RequestUrlManager;

/** 学习项目：LearnAdapter type 2 的列表。 */
public class LearnProjectActivity extends BaseCommActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_learn_list;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("学习项目");
    }

    @Override
    public void initData() {
        super.initData();
        LearnAdapter adapter = new LearnAdapter();
        adapter.setType(2);
        // A new adapter is made on each initData call; loadLearnList attaches it only if the
        // RecyclerView has no adapter yet.
        LearnHomePageActivity.loadLearnList(findViewById(R.id.fl_list), RequestUrlManager.getLearnProjectListUrl(), adapter, "暂无学习项目~");
    }
}
