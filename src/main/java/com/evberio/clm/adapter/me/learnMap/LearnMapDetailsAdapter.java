/*
 * Renders each study-content item of a map stage as a path node and opens StudyTaskDetailsActivity
 * for unlocked ones. convert sets the node's alignment from the item's position, then its icon,
 * name, status text and lock. It then attaches a click listener that forwards the task id along
 * with the partId and mapTaskId fields that the activity stored on the adapter.
 */
package com.evberio.clm.adapter.me.learnMap;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.activity.home.learn.StudyTaskDetailsActivity;
import com.evberio.clm.bean.me.LearnMapDetailsStudyContentBean;
import com.evberio.clm.navigation.NavigationUtils;

/** 学习地图详情的任务节点：图标、名称、状态和锁，按 position 左右交替排成一条路径。 */
public class LearnMapDetailsAdapter extends BaseQuickAdapter<LearnMapDetailsStudyContentBean, BaseViewHolder> {
    // Set by LearnMapDetailsActivity from its extras; a tapped task passes them on.
    public String partId;
    public String mapTaskId;

    public LearnMapDetailsAdapter() {
        super(R.layout.item_learn_map_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LearnMapDetailsStudyContentBean item) {
        LinearLayout llNode = helper.getView(R.id.ll_node);
        ImageView ivTask = helper.getView(R.id.iv_task);

        // Even positions align to the start and odd ones to the end, so 0, 1 and 2 go start, end,
        // start.
        llNode.setGravity(item.getPosition() % 2 == 0 ? Gravity.START : Gravity.END);
        ivTask.setImageResource(item.getBackground());
        // taskType 1 prefixes "考试：" to the resource name; any other type shows the name alone.
        helper.setText(R.id.tv_task_name, item.getTaskType() == 1 ? "考试：" + item.getResourceName() : item.getResourceName());
        helper.getView(R.id.iv_lock).setVisibility(item.isInLock() ? View.VISIBLE : View.GONE);

        if ("N".equals(item.getStatus())) {
            helper.setText(R.id.tv_task_status, "未开始");
        } else if ("I".equals(item.getStatus())) {
            helper.setText(R.id.tv_task_status, "学习中");
        } else if ("F".equals(item.getStatus())) {
            helper.setText(R.id.tv_task_status, "未通过");
        } else {
            helper.setText(R.id.tv_task_status, "已完成");
        }

        // A new listener is set on every bind, so a recycled node acts for its current item.
        llNode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked nodes ignore taps, matching the lock icon shown for them.
                if (item.isInLock()) {
                    return;
                }
                Intent intent = new Intent(mContext, StudyTaskDetailsActivity.class);
                intent.putExtra(NavigationUtils.EXTRA_TASK_ID, Long.valueOf(item.getTaskId()));
                intent.putExtra("partId", partId);
                intent.putExtra("mapTaskId", mapTaskId);
                mContext.startActivity(intent);
            }
        });
    }
}
