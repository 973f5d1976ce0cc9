package com.evberio.clm.activity.comm;

import com.evberio.clm.R;
import com.evberio.clm.service.base.BaseCommActivity;

/**
 * 扫一扫。这里没有相机，页面只是相机扫码的替身。
 */
public class ScanCodeActivity extends BaseCommActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_page;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.title_scan_code);
    }
}
