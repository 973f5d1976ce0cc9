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

/**
 * 学习地图详情信息：地图名称，以及传入的阶段("partId")的名称、进度和说明。
 * 两个参数都可能为空，此时只显示取到的部分。
 */
public class LearnMapDetailsInfoActivity extends BaseCommActivity {
    TextView tvMapName;
    TextView tvPartName;
    TextView tvPartProgress;
    TextView tvPartDescription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_map_details_info;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("地图详情");
        tvMapName = findViewById(R.id.tv_map_name);
        tvPartName = findViewById(R.id.tv_part_name);
        tvPartProgress = findViewById(R.id.tv_part_progress);
        tvPartDescription = findViewById(R.id.tv_part_description);
    }

    @Override
    public void initData() {
        super.initData();
        final String partId = getIntent().getStringExtra("partId");
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("taskId", getIntent().getStringExtra("taskId"));
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", true, RequestUrlManager.getLearnMapUrl(),
                LearnMapDataBean.class, mapParameter, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        LearnMapDataBean bean = (LearnMapDataBean) result;
                        if (bean.getExecuteStatus() != 0) {
                            ToastUtils.showCustomToast(mContext, bean.getErrorMsg());
                            return;
                        }
                        tvMapName.setText(bean.getValues().getTaskName());
                        for (LearnMapPartBean part : bean.getValues().getParts()) {
                            if (part.getPartId().equals(partId)) {
                                tvPartName.setText(part.getPartName());
                                tvPartProgress.setText("已完成 " + part.getFinishCount() + "/" + part.getTaskCount());
                                tvPartDescription.setText(part.getDescription());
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
