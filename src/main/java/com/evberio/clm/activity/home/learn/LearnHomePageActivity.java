/*
 * Learning page with two tabs, the task list and the self-study list, each loaded from its own URL
 * through loadLearnList. Both lists load once in initData, and tab clicks only switch which
 * container is visible and which tab looks selected. loadLearnList is static and is also used by
 * other pages that include the same list layout. It drives that layout's LoadingLayout: status 0
 * before each request, then 1 or 4 on success and 3 on failure.
 */
package com.evberio.clm.activity.home.learn;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.adapter.home.learn.LearnAdapter;
import com.evberio.clm.adapter.home.learn.MySelfLearnAdapter;
import com.evberio.clm.bean.home.learn.LearnBean;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.base.BaseCommActivity;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.util.DataUtils;
import com.evberio.clm.service.util.ToastUtils;
import com.evberio.clm.ui.view.LoadingLayout;

import java.util.ArrayList;

/** 学习任务：两个标签，我的学习任务(LearnAdapter type 0)和我的自学(MySelfLearnAdapter，可左滑删除)。 */
public class LearnHomePageActivity extends BaseCommActivity implements View.OnClickListener {
    TextView tvTabTask;
    TextView tvTabSelf;
    View flTask;
    View flSelf;
    LearnAdapter mTaskAdapter;
    MySelfLearnAdapter mSelfAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_home_page;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("学习任务");
        tvTabTask = findViewById(R.id.tv_tab_task);
        tvTabSelf = findViewById(R.id.tv_tab_self);
        flTask = findViewById(R.id.fl_task);
        flSelf = findViewById(R.id.fl_self);
        // The task tab starts selected; after that, onClick keeps both tabs and both containers in
        // step.
        tvTabTask.setSelected(true);
        mTaskAdapter = new LearnAdapter();
        mTaskAdapter.setType(0);
        mSelfAdapter = new MySelfLearnAdapter();
        mSelfAdapter.setLoadingLayout((LoadingLayout) flSelf.findViewById(R.id.ly_load));
    }

    @Override
    public void initData() {
        super.initData();
        loadLearnList(flTask, RequestUrlManager.getLearnTaskListUrl(), mTaskAdapter, "暂无学习任务~");
        loadLearnList(flSelf, RequestUrlManager.getSelfStudyListUrl(), mSelfAdapter, "暂无任何自学~");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tvTabTask.setOnClickListener(this);
        tvTabSelf.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that isn't the task tab selects the self-study tab, so this listener must be
        // set only on these two tabs.
        boolean isTask = v.getId() == R.id.tv_tab_task;
        tvTabTask.setSelected(isTask);
        tvTabSelf.setSelected(!isTask);
        flTask.setVisibility(isTask ? View.VISIBLE : View.GONE);
        flSelf.setVisibility(isTask ? View.GONE : View.VISIBLE);
    }

    /** Fills a layout_learn_list from url; a failure shows the reload tips, and tapping them loads again. */
    public static void loadLearnList(final View listLayout, final String url,
                                     final BaseQuickAdapter<LearnBean, BaseViewHolder> adapter, final String emptyTips) {
        final Context context = listLayout.getContext();
        RecyclerView rvData = listLayout.findViewById(R.id.rv_data);
        // The layout manager and adapter are attached only on the first call, so reloads reuse the
        // same RecyclerView setup.
        if (rvData.getAdapter() == null) {
            rvData.setLayoutManager(new LinearLayoutManager(context));
            rvData.setAdapter(adapter);
        }
        final LoadingLayout lyLoad = listLayout.findViewById(R.id.ly_load);
        // Tapping the tips reruns this method with the same layout, URL, adapter and empty text.
        lyLoad.setOnTipsHandler(new LoadingLayout.OnTipsHandler() {
            @Override
            public void onTipsClick() {
                loadLearnList(listLayout, url, adapter, emptyTips);
            }
        });
        // Set at the start of every call, including reloads from the tips.
        lyLoad.setLoadStatus(0);
        HttpAsyncTaskRequest.getInstance().onPostParam(context, "", false, url, LearnListDataBean.class, null,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        LearnListDataBean bean = (LearnListDataBean) result;
                        if (bean.getExecuteStatus() == 0) {
                            adapter.setNewData(bean.getValues());
                            // The adapter gets the list either way; status 1 with the empty text
                            // is shown when the list is null or empty, and 4 otherwise.
                            lyLoad.setLoadStatus(DataUtils.isListEmpty(bean.getValues()) ? 1 : 4, emptyTips);
                        } else {
                            // A non-zero status goes through onError, so it gets the same status 3
                            // and toast as a failed request.
                            onError(bean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        lyLoad.setLoadStatus(3);
                        ToastUtils.showCustomToast(context, message);
                    }
                });
    }

    /**
     * Reply body shared by every learn-list URL; values holds the rows.
     */
    public static class LearnListDataBean extends BaseBean {
        private ArrayList<LearnBean> values;

        public ArrayList<LearnBean> getValues() {
            return values;
        }
    }
}
