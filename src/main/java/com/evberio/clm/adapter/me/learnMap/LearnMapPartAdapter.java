package com.evberio.clm.adapter.me.learnMap;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.activity.me.learnMap.LearnMapActivity.LearnMapPartBean;

/**
 * 学习地图的阶段：名称、完成进度和锁。
 */
public class LearnMapPartAdapter extends BaseQuickAdapter<LearnMapPartBean, BaseViewHolder> {

    public LearnMapPartAdapter() {
        super(R.layout.item_learn_map_part);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnMapPartBean item) {
        helper.setText(R.id.tv_part_name, item.getPartName());
        helper.setText(R.id.tv_part_progress, item.getFinishCount() + "/" + item.getTaskCount());
        helper.getView(R.id.iv_lock).setVisibility(item.isInLock() ? View.VISIBLE : View.GONE);
    }
}
