/*
 * Offline-cache screen that shows the shared simple page layout under the title bar, with a fixed
 * title.
 */
package com.evberio.clm.ui.download.activity;

import android.os.Bundle;

import com.evberio.clm.R;
import com.evberio.clm.ui.base.BaseStyleActivity;

/**
 * 离线缓存
 */
public class AllCourseDownloadActivity extends BaseStyleActivity {

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_simple_page);
        setTitleBarTitle("离线缓存");
    }
}
