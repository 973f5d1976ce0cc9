package com.evberio.clm.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.activity.me.RankingActivity.RankingItem;
import com.evberio.clm.service.util.DataUtils;

/**
 * 排行榜的一行：名次、姓名和当前排行的数值(type 0 积分, 1 学分, 2 学时)。
 */
public class RankingAdapter extends BaseQuickAdapter<RankingItem, BaseViewHolder> {
    private int type = 0;

    public RankingAdapter() {
        super(R.layout.item_ranking);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingItem item) {
        helper.setText(R.id.tv_ranking_number, item.getRanking() + "");
        helper.setText(R.id.tv_name, item.getName());
        if (type == 0) {
            helper.setText(R.id.tv_value, DataUtils.formatIntegerNumber(item.getScore()));
        } else if (type == 1) {
            helper.setText(R.id.tv_value, DataUtils.formatIntegerNumber(item.getCredits()));
        } else {
            helper.setText(R.id.tv_value, item.getTotalTime() + "");
        }
    }
}
