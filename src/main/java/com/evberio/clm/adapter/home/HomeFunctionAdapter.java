/*
 * Binds each FunctionBean to a home function cell with its icon resource, its title and a
 * message-count badge. The badge is hidden unless the count is positive.
 */
package com.evberio.clm.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.bean.home.FunctionBean;

/**
 * 首页功能组件：图标、名称和消息数量（大于 0 时显示）
 */
public class HomeFunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {
    public HomeFunctionAdapter() {
        super(R.layout.item_home_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ivIcon.setImageResource(item.getIcon());
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tvMessageNumber = helper.getView(R.id.tv_message_number);
        // Text is set even when the count is zero, and the next line hides the badge for zero or
        // negative counts. So 3 shows "3", while 0 is GONE. Because both states are set on every
        // bind, recycled cells do not keep an old badge.
        tvMessageNumber.setText(String.valueOf(item.getMessageNumber()));
        tvMessageNumber.setVisibility(item.getMessageNumber() > 0 ? View.VISIBLE : View.GONE);
    }
}
