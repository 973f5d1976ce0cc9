/*
 * Shows the shared simple page under a free-trial title, with fixed text from a string resource.
 */
package com.evberio.clm.ui.login.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.ui.base.BaseStyleActivity;

/**
 * 免费试用页面
 */
public class TryoutActivity extends BaseStyleActivity {

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The layout is set before tv_content is looked up.
        setContentView(R.layout.layout_simple_page);
        setTitleBarTitle(R.string.tryout_title);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.tryout_content);
    }
}
