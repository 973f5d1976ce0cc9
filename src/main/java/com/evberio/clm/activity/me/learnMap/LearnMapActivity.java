/*
 * Shows the stages of one learning map and opens an unlocked stage's details. initView builds the
 * list adapter and reads taskId from the intent. initData clears the reload flag, shows a loading
 * dialog and posts taskId to the learn-map URL; the response fills the map name, the description
 * and the stage rows. Tapping a stage sends taskId and partId on to LearnMapDetailsActivity. When
 * that screen sets the static IS_RESET_LOAD, the next onResume clears it and posts again, so the
 * rows are loaded once more.
 */
package com.evberio.clm.activity.me.learnMap;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.base.BaseCommActivity;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 学习地图：一个地图任务("taskId")的各个阶段，点击未锁定的阶段进入它的详情。 */
public class LearnMapActivity extends BaseCommActivity {
    // Set by LearnMapDetailsActivity after a details load; the next resume reloads the map.
    public static boolean IS_RESET_LOAD;

    /**
     * Built in initView; initEvent and getLearnMap both use it, so initView has to run before
     * either of them.
     */
    BaseQuickAdapter<LearnMapPartBean, BaseViewHolder> mAdapter;
    // singleTask: the details screen's return without extras keeps this taskId.
    String taskId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_map;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("学习地图");
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        // 阶段的名称、完成进度和锁
        mAdapter = new BaseQuickAdapter<LearnMapPartBean, BaseViewHolder>(R.layout.item_learn_map_part) {
            @Override
            protected void convert(BaseViewHolder helper, LearnMapPartBean item) {
                helper.setText(R.id.tv_part_name, item.getPartName());
                // Progress is finishCount/taskCount as plain text, so 3 and 5 show "3/5". A locked
                // stage shows the lock icon. Rows are recycled, so visibility is set both ways on
                // every bind.
                helper.setText(R.id.tv_part_progress, item.getFinishCount() + "/" + item.getTaskCount());
                helper.getView(R.id.iv_lock).setVisibility(item.isInLock() ? View.VISIBLE : View.GONE);
            }
        };
        rvData.setAdapter(mAdapter);
        // Read after the adapter exists. A missing extra leaves taskId null, and it goes into the
        // request map as null.
        taskId = getIntent().getStringExtra("taskId");
    }

    @Override
    public void initData() {
        super.initData();
        // Cleared because this load already covers any reload an earlier map screen asked for.
        IS_RESET_LOAD = false;
        // Only this first load shows the dialog; reloads from onResume do not.
        showDialog(null);
        getLearnMap();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LearnMapPartBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<LearnMapPartBean, ? extends BaseViewHolder> adapter, View view, int position) {
                // Reads from the adapter's own data, which setNewData replaced on the last
                // successful load.
                LearnMapPartBean part = adapter.getData().get(position);
                // Locked stages ignore taps, matching the lock icon shown on their row.
                if (part.isInLock()) {
                    return;
                }
                Intent intent = new Intent(mContext, LearnMapDetailsActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("partId", part.getPartId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IS_RESET_LOAD) {
            // Cleared before the request, so one setting of the flag gives exactly one reload.
            IS_RESET_LOAD = false;
            getLearnMap();
        }
    }

    private void getLearnMap() {
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("taskId", taskId);
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, RequestUrlManager.getLearnMapUrl(),
                LearnMapDataBean.class, mapParameter, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // Both callbacks hide the dialog first, whether or not this load showed
                        // one.
                        hideDialog();
                        LearnMapDataBean bean = (LearnMapDataBean) result;
                        // executeStatus 0 is the success case. Any other value shows the server's
                        // errorMsg and keeps the current rows and header text.
                        if (bean.getExecuteStatus() == 0) {
                            ((TextView) findViewById(R.id.tv_map_name)).setText(bean.getValues().getTaskName());
                            ((TextView) findViewById(R.id.tv_map_description)).setText(bean.getValues().getDescription());
                            // setNewData swaps in the whole stage list, so a reload replaces rows
                            // rather than appending to them.
                            mAdapter.setNewData(bean.getValues().getParts());
                        } else {
                            ToastUtils.showCustomToast(mContext, bean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideDialog();
                        ToastUtils.showCustomToast(mContext, message);
                    }
                });
    }

    // 学习地图接口的返回，LearnMapDetailsInfoActivity 也用它。
    public static class LearnMapDataBean extends BaseBean {
        /**
         * The map payload; getExecuteStatus and getErrorMsg come from BaseBean.
         */
        private LearnMapBean values;

        public LearnMapBean getValues() {
            return values;
        }
    }

    public static class LearnMapBean {
        private String taskName;
        private String description;
        private ArrayList<LearnMapPartBean> parts;

        public String getTaskName() {
            return taskName;
        }

        public String getDescription() {
            return description;
        }

        public ArrayList<LearnMapPartBean> getParts() {
            return parts;
        }
    }

    /**
     * One stage row. Its description is not shown on this screen, but LearnMapDetailsInfoActivity
     * displays it.
     */
    public static class LearnMapPartBean {
        private String partId;
        private String partName;
        private String description;
        private int finishCount;
        private int taskCount;
        /**
         * True makes the row show a lock and ignore taps.
         */
        private boolean inLock;

        public String getPartId() {
            return partId;
        }

        public String getPartName() {
            return partName;
        }

        public String getDescription() {
            return description;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public boolean isInLock() {
            return inLock;
        }
    }
}
