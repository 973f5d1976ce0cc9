/*
 * Shows the tasks of one learning-map part, chosen by the taskId and partId intent extras, as a
 * vertical path running from an end marker at the top down to a start item. On each resume, both
 * ids are posted to the learn-map details endpoint. On success, the course tasks fill mList, plus
 * the first exam turned into an extra item. setListData then gives every item a background,
 * numbers them, reverses them, hands them to the adapter and scrolls to the earliest open task.
 * mList and totalList are reused across loads and cleared before refilling.
 */
package com.evberio.clm.activity.me.learnMap;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberio.clm.R;
import com.evberio.clm.adapter.me.learnMap.LearnMapDetailsAdapter;
import com.evberio.clm.bean.me.LearnMapDetailsBean;
import com.evberio.clm.bean.me.LearnMapDetailsDataBean;
import com.evberio.clm.bean.me.LearnMapDetailsExamBean;
import com.evberio.clm.bean.me.LearnMapDetailsStudyContentBean;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseCommActivity;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.util.DataUtils;
import com.evberio.clm.service.util.DisplayUtils;
import com.evberio.clm.service.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LearnMapDetailsActivity extends BaseCommActivity implements View.OnClickListener {


    @BindView(R.id.tv_back_learn)
    TextView tvBackLearn;
    @BindView(R.id.tv_map_details)
    TextView tvMapDetails;
    @BindView(R.id.tv_map_progress)
    TextView tvMapProgress;

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * Gets partId and mapTaskId in initView and the item list through setNewData in setListData.
     */
    LearnMapDetailsAdapter mAdapter = null;

    /**
     * Created in initData; holds the tasks of the latest response, and setListData removes its
     * first item.
     */
    ArrayList<LearnMapDetailsStudyContentBean> mList = null;
    /**
     * The list given to the adapter, rebuilt in place on each load and stored in reversed order.
     */
    ArrayList<LearnMapDetailsStudyContentBean> totalList = new ArrayList<>();
    /**
     * Eight task backgrounds, cycled over every task after the first.
     */
    int[] imageBackgroundArray = new int[]{R.mipmap.icon_map_task1,
            R.mipmap.icon_map_task2,
            R.mipmap.icon_map_task3,
            R.mipmap.icon_map_task4,
            R.mipmap.icon_map_task5,
            R.mipmap.icon_map_task6,
            R.mipmap.icon_map_task7,
            R.mipmap.icon_map_task8
    };
    /**
     * Scratch list of backgrounds, used only when more than eight tasks follow the start item.
     */
    ArrayList<Integer> totalBackgroundArray = new ArrayList<>();

    String taskId = null;
    String partId = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_map_details;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        DisplayUtils.setTransparencyStatusBar(mContext);
        hideTitle();

        //初始化学习地图数据的列表，配置adapter
        mAdapter = new LearnMapDetailsAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(mAdapter);
        rvData.setNestedScrollingEnabled(false);

        // The header shows the end marker; because the list is reversed it sits above the last
        // task, and it takes adapter position 0, which is why setListData adds 1 when scrolling.
        ImageView ivHead = new ImageView(mContext);
        ivHead.setImageResource(R.mipmap.icon_map_task_end);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = DisplayUtils.dip2px(mContext, 25);
        ivHead.setLayoutParams(layoutParams);
        mAdapter.setHeaderView(ivHead);

        taskId = getIntent().getStringExtra("taskId");
        partId = getIntent().getStringExtra("partId");
        mAdapter.partId = partId;
        mAdapter.mapTaskId = taskId;
    }

    @Override
    public void initData() {
        super.initData();
        mList = new ArrayList<>();
        // The loading dialog is shown once here and hidden by the callback of the first request;
        // later reloads from onResume run without it.
        showDialog(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is requested on every resume, not only on creation, so list and progress are
        // fetched again each time the screen returns to the foreground.
        getLearnMapDetatils();
    }

    /**
     * Requires a non-empty mList, which the caller ensures by checking the course list first; size
     * is mList.size() before the first item is removed, so size - 1 equals the count that remains.
     */
    private void setListData(int size) {
        //设置第一位是start
        LearnMapDetailsStudyContentBean bean = mList.get(0);
        bean.setBackground(R.mipmap.icon_map_task_start);

        mList.remove(0);
        // With at most eight remaining tasks, each one takes the array entry at its own index.
        if (mList.size() <= imageBackgroundArray.length) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setBackground(imageBackgroundArray[i]);
            }
        } else {
            totalBackgroundArray.clear();
            // Example: size 20 gives totalSize 19, pageNumber 2 and remainder 3, so 19 backgrounds
            // are built (icons 1 to 8 twice, then 1 to 3), the same as indexing with i % 8.
            int totalSize = size - 1;
            int pageNumber = totalSize / imageBackgroundArray.length;//可以平均填充的次数
            int remainder = totalSize % imageBackgroundArray.length;//余数
            for (int i = 0; i < pageNumber; i++) {
                for (int j = 0; j < imageBackgroundArray.length; j++) {
                    totalBackgroundArray.add(imageBackgroundArray[j]);
                }
            }
            for (int i = 0; i < remainder; i++) {
                totalBackgroundArray.add(imageBackgroundArray[i]);
            }
            for (int i = 0; i < totalBackgroundArray.size(); i++) {
                mList.get(i).setBackground(totalBackgroundArray.get(i));
            }
        }

        //任务数据完成后放入到最终视图显示的数据源中
        totalList.clear();
        totalList.add(bean);
        totalList.addAll(mList);

        //重置位置序号
        for (int i = 0; i < totalList.size(); i++) {
            // Positions are set before the reversal, so the start item keeps position 0 and the
            // displayed list counts down from top to bottom.
            totalList.get(i).setPosition(i);
        }

        /**
         * 找到默认滚动到的未锁定且状态为I或N的任务位置
         */
        int scrollToPosition = totalList.size() - 1;
        //需要倒序
        Collections.reverse(totalList);
        for (int i = 0; i < totalList.size(); i++) {
            if (("I".equals(totalList.get(i).getStatus()) || "N".equals(totalList.get(i).getStatus()))
                    && !totalList.get(i).isInLock()) {
                scrollToPosition = i;
            }
        }
        mAdapter.setNewData(totalList);
        rvData.getLayoutManager().scrollToPosition(scrollToPosition + 1);//+1（把End的头部去掉了）
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tvBackLearn.setOnClickListener(this);
        tvMapDetails.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_learn:
                openLearnMap();
                break;
            case R.id.tv_map_details:
                onpenLearnDetailsInfo();
                break;
        }
    }

    /**
     * 打开学习详情信息页面
     */
    private void onpenLearnDetailsInfo() {
        Intent intent = new Intent(mContext, LearnMapDetailsInfoActivity.class);
        intent.putExtra("partId", partId);
        intent.putExtra("taskId", taskId);
        startActivity(intent);
    }

    /**
     * Finishes this activity after starting the map screen, so back does not return here.
     */
    private void openLearnMap() {
        startActivity(LearnMapActivity.class);
        finish();
    }

    /**
     * 获取学习地图详情数据
     */
    private void getLearnMapDetatils() {
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("taskId", taskId);
        mapParameter.put("partId", partId);
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, RequestUrlManager.getLearnMapDetails(),
                LearnMapDetailsDataBean.class, mapParameter, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        LearnMapDetailsDataBean bean = (LearnMapDetailsDataBean) result;
                        // An executeStatus of 0 marks success; any other value shows the server's
                        // error message instead.
                        if (bean.getExecuteStatus() == 0) {
                            LearnMapDetailsBean learnMapDetailsBean = bean.getValues();
                            // Progress reads finished over total, for example "3/10".
                            tvMapProgress.setText(learnMapDetailsBean.getFinishCount() + "/" + learnMapDetailsBean.getTaskCount());

                            // The list is only rebuilt when course results are non-empty;
                            // otherwise the previous items stay on screen. This check also keeps
                            // setListData from receiving an empty mList.
                            if (!DataUtils.isListEmpty(bean.getStudyContent().getValues().getResult())) {
                                ArrayList<LearnMapDetailsStudyContentBean> courseList = bean.getStudyContent().getValues().getResult();

                                mList.clear();
                                mList.addAll(courseList);
                                // Only the first exam becomes an item. It is appended after the
                                // courses, so it gets a cycled background and, after the reversal,
                                // sits at the top below the end marker.
                                if (!DataUtils.isListEmpty(bean.getExamContent().getValues())) {
                                    LearnMapDetailsStudyContentBean courseBean = new LearnMapDetailsStudyContentBean();

                                    LearnMapDetailsExamBean examBean = bean.getExamContent().getValues().get(0);
                                    courseBean.setTaskId(examBean.getTaskId());
                                    courseBean.setResourceName(examBean.getTaskName());
                                    courseBean.setStatus(examBean.getStatus());
                                    courseBean.setInLock(examBean.isExamInLock());
                                    courseBean.setTaskType(1);//1代表是考试
                                    mList.add(courseBean);
                                }

                                //设置列表的数据
                                setListData(mList.size());
                            }

                            /**
                             * 标记学习地图需要重新加载
                             */
                            LearnMapActivity.IS_RESET_LOAD = true;
                        } else {
                            ToastUtils.showCustomToast(mContext, bean.getErrorMsg());
                        }
                        hideDialog();
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the dialog is hidden, the message is shown and the current
                        // list is left as it is.
                        hideDialog();
                        ToastUtils.showCustomToast(mContext, message);
                    }
                });
    }
}
