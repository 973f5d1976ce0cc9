/*
 * Channel list adapter: each row inflates item_poly_channel and shows the channel's name and id
 * through a ChannelHolder. updateList replaces the whole list reference and refreshes.
 */
package com.evberio.clm.ui.livepoly.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.service.livepoly.entity.PolyChannelInfoBean;
import com.evberio.clm.ui.base.CommonAdapter;
import com.evberio.clm.ui.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播频道列表: one row a channel, its name and channel id.
 */
public class PolyChannelAdapter extends CommonAdapter<PolyChannelInfoBean> {

    public PolyChannelAdapter(Context context) {
        super(context, new ArrayList<PolyChannelInfoBean>());
    }

    /**
     * Shows the given channels in place of the old ones.
     */
    public void updateList(List<PolyChannelInfoBean> list) {
        // The given list is kept itself rather than copied, so later changes to it show on the
        // next refresh; a null list makes getCount throw.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder onCreateView(int position, ViewGroup parent) {
        // Inflating with a null root leaves the row unattached, which a list row must be, because
        // the list attaches it.
        return new ChannelHolder(inflater(R.layout.item_poly_channel, null));
    }

    @Override
    protected void onBindView(int position, ViewHolder holder, PolyChannelInfoBean item) {
        ChannelHolder channelHolder = (ChannelHolder) holder;
        channelHolder.tvName.setText(item.getName());
        channelHolder.tvChannelId.setText(item.getChannelId());
    }

    /**
     * Holds the two text views, found once per row, so that binding does no repeated lookups.
     */
    private static class ChannelHolder extends ViewHolder {
        TextView tvName;
        TextView tvChannelId;

        ChannelHolder(android.view.View convertView) {
            super(convertView);
            tvName = convertView.findViewById(R.id.tv_channel_name);
            tvChannelId = convertView.findViewById(R.id.tv_channel_id);
        }
    }
}
