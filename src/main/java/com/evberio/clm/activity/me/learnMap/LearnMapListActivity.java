/*
 * Lists by name the learning maps passed in the "beanData" extra and opens LearnMapActivity for
 * the tapped one. All the work happens in initView: it reads the serialized data and switches the
 * loading layout to either an empty message or the content. It then fills a plain ListView and
 * wires its clicks.
 */
package com.evberio.clm.activity.me.learnMap;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evberio.clm.R;
import com.evberio.clm.bean.me.LearnMapListBean;
import com.evberio.clm.bean.me.LearnMapListDataBean;
import com.evberio.clm.service.base.BaseCommActivity;
import com.evberio.clm.service.util.DataUtils;
import com.evberio.clm.ui.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习地图列表：显示传入的 "beanData"（第一页），点一项打开它的学习地图。
 */
public class LearnMapListActivity extends BaseCommActivity {

    /**
     * Kept so a click position can be mapped back to its taskId. The names list is built in the
     * same order, so positions line up.
     */
    private List<LearnMapListBean> mMapList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_map_list;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.title_learn_map_list);
        LearnMapListDataBean dataBean = (LearnMapListDataBean) getIntent().getSerializableExtra("beanData");
        mMapList = dataBean.getValues().getResult();
        LoadingLayout lyLoad = (LoadingLayout) findViewById(R.id.ly_load);
        // An empty list shows the empty text, and the return leaves the ListView with no adapter
        // or click handler.
        if (DataUtils.isListEmpty(mMapList)) {
            lyLoad.setLoadStatus(1, getString(R.string.learn_map_list_empty));
            return;
        }
        lyLoad.setLoadStatus(4);
        List<String> names = new ArrayList<>();
        for (LearnMapListBean bean : mMapList) {
            names.add(bean.getTaskName());
        }
        ListView lvMap = (ListView) findViewById(R.id.lv_map);
        lvMap.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvMap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LearnMapListActivity.this, LearnMapActivity.class);
                intent.putExtra("taskId", mMapList.get(position).getTaskId());
                // Forwards the caller's "source" extra, or 0 when it is absent.
                intent.putExtra("source", getIntent().getIntExtra("source", 0));
                startActivity(intent);
            }
        });
    }
}
