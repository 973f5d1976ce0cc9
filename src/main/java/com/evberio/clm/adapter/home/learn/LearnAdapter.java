/*
 * Binds learning rows for several list kinds chosen by setType: 0 for study tasks, 2 for resources
 * inside a plan, and 3 for tasks shown with their finish state. Each binding first derives a
 * month.day range from the start and end dates and a status label. It then fills the fields and
 * background for the type and attaches a click listener. That listener reads type at click time
 * and opens task details, a plan or a course. Any other type value leaves the type-specific fields
 * as the layout has them, and clicks then do nothing.
 */
package com.evberio.clm.adapter.home.learn;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.bean.home.learn.LearnBean;
import com.evberio.clm.navigation.NavigationUtils;
import com.evberio.clm.service.util.ToastUtils;
import com.evberio.clm.service.weight.LearnProgressBar;

/**
 * 我的学习 item
 */

public class LearnAdapter extends BaseQuickAdapter<LearnBean, BaseViewHolder> {
    /**
     * Read both when binding and when a row is clicked, so it should be set before the list is
     * filled. The default 0 binds rows as study tasks.
     */
    private int type = 0;

    public LearnAdapter() {
        super(R.layout.item_learn);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LearnBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        LearnProgressBar pbLearnProgress = helper.getView(R.id.pb_learn_progress);
        FrameLayout flItem = helper.getView(R.id.fl_item);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTaskProgress = helper.getView(R.id.tv_task_progress);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvPeriodTime = helper.getView(R.id.tv_period_time);
        TextView tvStatus = helper.getView(R.id.tv_status);

        String startTime = null;
        String endTime = null;

        // Dates are expected as "yyyy-MM-dd", optionally followed by a space and a time. The part
        // before the first space is split on '-', and month and day are joined with '.', so
        // "yyyy-MM-dd HH:mm" becomes "MM.dd". Both dates must be non-empty; otherwise both stay
        // null and the range falls back to the no-time-limit text.
        if (!TextUtils.isEmpty(item.getStartDate()) && !TextUtils.isEmpty(item.getEndDate())) {
            String[] startTempArrayTime = item.getStartDate().split(" ")[0].split("-");
            startTime = startTempArrayTime[1] + "." + startTempArrayTime[2];

            String[] endTempArrayTime = item.getEndDate().split(" ")[0].split("-");
            endTime = endTempArrayTime[1] + "." + endTempArrayTime[2];
        }

        if (!item.isStartTask()) {
            tvStatus.setText("未开始");
        } else {
            if ("N".equals(item.getStatus())) {
                // 未开始
                tvStatus.setText("未开始");
            } else if ("I".equals(item.getStatus())) {
                // 已开始
                tvStatus.setText("已开始");
            } else if ("F".equals(item.getStatus())) {
                // 已失败
                tvStatus.setText("已失败");
            } else {
                // 已完成
                tvStatus.setText("已完成");
            }
        }

        switch (type) {
            case 0:
                // 学习任务
                tvTitle.setText(item.getTaskName());
                tvTime.setText(item.getRemainDays());
                tvTaskProgress.setText("完成" + item.getProgressRate() + "%");
                flItem.setBackgroundResource(R.drawable.view_round_white_background_4dp);
                tvScore.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    tvTime.setText(startTime + "-" + endTime);
                } else {
                    tvTime.setText("不限时间");
                }
                break;
            case 2:
                pbLearnProgress.setCurrentCount(item.getProgressRate());
                tvTitle.setText(item.getResourceName());
                // Status "M" marks a deleted resource. The progress text says so, and the click
                // handler below does not open a course for it.
                if (!"M".equals(item.getStatus())) {
                    tvTaskProgress.setText("完成" + item.getProgressRate() + "%");
                } else {
                    tvTaskProgress.setText("(已删除)");
                }
                flItem.setBackgroundResource(R.drawable.view_learn_project_stroke_white);
                tvPeriodTime.setVisibility(View.VISIBLE);
                tvTime.setText("课时：" + item.getClassHour() + "分钟");
                tvScore.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    tvPeriodTime.setText(startTime + "-" + endTime);
                } else {
                    tvPeriodTime.setText("不限时间");
                }
                break;
            case 3:
                tvTitle.setText(item.getTaskName());
                // Progress is hidden by default and shown again only for N and I. C and P show the
                // finish date and F the failure date, so getFinishDate must be non-null for those
                // statuses.
                tvTaskProgress.setVisibility(View.GONE);
                switch (item.getStatus()) {
                    case "N":
                        // 未开始
                    case "I":
                        // 已开始
                        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                            tvTime.setText(startTime + "-" + endTime);
                        } else {
                            tvTime.setText("不限时间");
                        }
                        tvTaskProgress.setText("完成" + item.getProgressRate() + "%");
                        tvTaskProgress.setVisibility(View.VISIBLE);
                        break;
                    case "C":
                        // 已完成
                    case "P":
                        tvTime.setText("完成时间：" + item.getFinishDate().toString());
                        break;
                    case "F":
                        // 已失败
                        tvTime.setText("失败时间：" + item.getFinishDate().toString());
                        break;
                }

                flItem.setBackgroundResource(R.drawable.view_round_white_background_4dp);
                tvPeriodTime.setVisibility(View.GONE);
                tvScore.setVisibility(View.GONE);
                break;
        }

        flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 0:
                        // 学习任务
                        NavigationUtils.openStudyTaskDetails((Activity) mContext, Long.valueOf(item.getTaskId()));
                        break;
                    case 2:
                        // A resource whose task has not started only shows a toast with the start
                        // date and does not navigate.
                        if (!item.isStartTask()) {
                            ToastUtils.showCustomToast(mContext, "当前学习任务还未开始，开始时间:" + item.getStartDate());
                            return;
                        }

                        String resourceType = item.getResourceType();
                        // Resource type P opens the nested plan. Any other type opens course
                        // detail unless the status is M.
                        if ("P".equals(resourceType)) {
                            NavigationUtils.openPlanActivity(mContext, item.getResourceId(), item.getOriginType(),
                                    "T_P");
                        } else if (!"M".equals(item.getStatus())) {
                            //课程未删除时才可以去学习
                            NavigationUtils.planOpenCourseDetail(mContext, item.getZbxCourseId(), item.getResourceId(), item.getOriginType(), "T", item.getPlanResourceType(), item.getPlanId());
                        }
                        break;
                    case 3:
                        NavigationUtils.openStudyTaskDetails((Activity) mContext, Long.valueOf(item.getTaskId()));
                        break;
                }
            }
        });
    }
}
