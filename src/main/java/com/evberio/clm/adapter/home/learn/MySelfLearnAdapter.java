/*
 * Binds the user's self-study rows, each inside a slide layout that reveals a delete button.
 * Tapping delete closes the open menu, stores the row position in currentPosition and asks for
 * confirmation. Confirming posts the id and origin type to the course or plan delete URL, chosen
 * by task type. A zero execute status removes that row locally and shows the empty state once the
 * list is empty. Tapping a row either closes an open menu or opens the course or plan.
 */
package com.evberio.clm.adapter.home.learn;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.RvSlideLayout;
import com.evberio.clm.R;
import com.evberio.clm.bean.home.learn.LearnBean;
import com.evberio.clm.navigation.NavigationUtils;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.util.DataUtils;
import com.evberio.clm.service.util.ToastUtils;
import com.evberio.clm.service.weight.LearnProgressBar;
import com.evberio.clm.ui.dialog.CustomDialog;
import com.evberio.clm.ui.util.DialogUtil;
import com.evberio.clm.ui.view.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的学习 item
 */

public class MySelfLearnAdapter extends BaseQuickAdapter<LearnBean, BaseViewHolder> {
    /**
     * Optional; when it is null, the empty-state message after the last deletion is skipped.
     */
    private LoadingLayout loadingLayout;
    /**
     * Shared by the delete button, the confirmation dialog and the request callback. It is set on
     * tap and read again when the server answers, so it must still point at the same row then.
     */
    private int currentPosition;


    public MySelfLearnAdapter() {
        super(R.layout.item_my_self_learn);
    }

    public void setLoadingLayout(LoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LearnBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        LearnProgressBar pbLearnProgress = helper.getView(R.id.pb_learn_progress);
        FrameLayout flItem = helper.getView(R.id.fl_item);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTaskProgress = helper.getView(R.id.tv_task_progress);
        TextView tvScore = helper.getView(R.id.tv_score);
        RvSlideLayout slidlayout = helper.getView(R.id.slidlayout);
        TextView tvPeriodTime = helper.getView(R.id.tv_period_time);
        Button btnDele = helper.getView(R.id.btn_dele);
        slidlayout.initView(28);

        btnDele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //客户点了删除，弹窗提示客户确认删除
                closeOpenMenu();
                currentPosition = helper.getLayoutPosition();
                showDeletedSelfStudyDialog();
            }
        });

        tvTitle.setText(item.getName());
        tvTaskProgress.setText("完成" + item.getProgress_rate() + "%");
        // Rows whose task type is "course" show the class hour; plans and any other type show the
        // no-time-limit text.
        if (!"course".equals(item.getTaskType())) {
            tvTime.setText("不限时间");
        } else {
            tvTime.setText("课时：" + item.getClassHour() + "分钟");
        }
        flItem.setBackgroundResource(R.drawable.view_round_white_background_4dp);

        flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while a swipe menu is open only closes the menu, so that tap does not
                // navigate.
                if (mOpenMenu != null && mOpenMenu.isOpen()) {
                    mOpenMenu.closeMenu();
                    mOpenMenu = null;
                } else {
                    if ("course".equals(item.getTaskType())) {
                        // The course id is turned into a string by concatenation for the course
                        // detail call. Plans get the id as it is, with the "T_P" marker.
                        NavigationUtils.openLearnTaskCourseDetail(mContext, item.getZbxCourseId(), item.getCourse_id() + "", item.getOrigin_type());
                    } else {
                        NavigationUtils.openPlanActivity(mContext, item.getCourse_id(), item.getOrigin_type(),
                                "T_P");
                    }
                }
            }
        });
    }

    private void showDeletedSelfStudyDialog() {
        DialogUtil.createAlertDialog(mContext, "确定要删除此条自学任务？", new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog) {
                deletedSelfStudy();
            }
        });
    }

    private void deletedSelfStudy() {

        // Looks up the entry by the stored position, so the request targets the row whose delete
        // button was tapped.
        LearnBean learnBean = getData().get(currentPosition);

        String url;
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("id", learnBean.getCourse_id());
        mapParameter.put("originType", learnBean.getOrigin_type());

        if ("course".equals(learnBean.getTaskType())) {
            url = RequestUrlManager.deleteSelfStudyCourse();
        } else {
            url = RequestUrlManager.deleteSelfStudyPlan();
        }

        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "删除中...", true, url, BaseBean.class, mapParameter, new HttpRequestListener() {
            @Override
            public void onSuccess(Object result) {
                BaseBean baseBean = (BaseBean) result;
                // An execute status of 0 counts as success. Any other value shows the server's
                // error message and leaves the list unchanged.
                if (baseBean.getExecuteStatus() == 0) {
                    getData().remove(currentPosition);
                    // Rebinds all rows, so positions read later through getLayoutPosition match
                    // the shortened list.
                    notifyDataSetChanged();
                    if (DataUtils.isListEmpty(getData()) && loadingLayout != null) {
                        // Passes status 1 and an empty-list message to the loading layout once no
                        // rows remain.
                        loadingLayout.setLoadStatus(1, "暂无任何自学~");
                    }
                } else {
                    ToastUtils.showCustomToast(mContext, baseBean.getErrorMsg());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showCustomToast(mContext, message);
            }
        });

    }
}
