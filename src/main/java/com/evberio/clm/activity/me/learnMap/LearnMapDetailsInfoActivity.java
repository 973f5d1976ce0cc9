/*
 * Shows the map name and one stage's name, progress and description. initData posts the taskId
 * extra to the same learn-map URL as LearnMapActivity and reuses that class's response beans. On
 * success it writes the task name, then scans the returned stages for the one whose partId equals
 * the partId extra.
 */
package com.evberio.clm.activity.me.learnMap;

import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.activity.me.learnMap.LearnMapActivity.LearnMapDataBean;
import com.evberio.clm.activity.me.learnMap.LearnMapActivity.LearnMapPartBean;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseCommActivity;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** 学习地图详情信息：地图名称，以及传入的阶段("partId")的名称、进度和说明。 */
public class LearnMapDetailsInfoActivity extends BaseCommActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_map_details_info;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("地图详情");
    }

    @Override
    public void initData() {
        super.initData();
        // final so the anonymous listener can read it.
        final String partId = getIntent().getStringExtra("partId");
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("taskId", getIntent().getStringExtra("taskId"));
        // Passes true where LearnMapActivity passes false, and opens no dialog of its own.
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", true, RequestUrlManager.getLearnMapUrl(),
                LearnMapDataBean.class, mapParameter, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        LearnMapDataBean bean = (LearnMapDataBean) result;
                        // A non-zero executeStatus shows the server's errorMsg and leaves every
                        // view untouched.
                        if (bean.getExecuteStatus() != 0) {
                            ToastUtils.showCustomToast(mContext, bean.getErrorMsg());
                            return;
                        }
                        ((TextView) findViewById(R.id.tv_map_name)).setText(bean.getValues().getTaskName());
                        // Every stage is checked. A partId that matches none leaves the stage
                        // views as the layout set them, and a duplicate id makes the later stage's
                        // values win.
                        for (LearnMapPartBean part : bean.getValues().getParts()) {
                            // For a match with finishCount 2 and taskCount 4, the progress reads
                            // "已完成 2/4".
                            if (part.getPartId().equals(partId)) {
                                ((TextView) findViewById(R.id.tv_part_name)).setText(part.getPartName());
                                ((TextView) findViewById(R.id.tv_part_progress)).setText("已完成 " + part.getFinishCount() + "/" + part.getTaskCount());
                                ((TextView) findViewById(R.id.tv_part_description)).setText(part.getDescription());
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showCustomToast(mContext, message);
                    }
                });
    }
}
