/*
 * Shows the shared simple page under a fixed literal title; no version details are filled in.
 */
package com.evberio.clm.ui.setting.activity;

import android.os.Bundle;

import com.evberio.clm.R;
import com.evberio.clm.ui.base.BaseStyleActivity;

/**
 * 版本信息
 */
public class VersionActivity extends BaseStyleActivity {

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_simple_page);
        setTitleBarTitle("版本信息");
    }
}
