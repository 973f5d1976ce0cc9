/*
 * Profile completion page on the simple-page layout. It shows fixed text and turns the layout's
 * action button into a skip button. A click on skip hands the rest to
 * CommonHttpRequest.skipPersonPortraitInfo with this activity.
 */
package com.evberio.clm.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.activity.comm.SimplePageActivity;
import com.evberio.clm.request.CommonHttpRequest;

/**
 * 完善个人画像。跳过时提交默认画像，成功后进入主页面。
 */
public class AddArchivesActivity extends SimplePageActivity {

    public AddArchivesActivity() {
        super(R.string.title_add_archives);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.add_archives_content);
        Button btnSkip = (Button) findViewById(R.id.btn_action);
        // Shown here because this page uses the shared layout's action button as its skip button.
        btnSkip.setVisibility(View.VISIBLE);
        btnSkip.setText(R.string.add_archives_skip);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHttpRequest.skipPersonPortraitInfo(AddArchivesActivity.this);
            }
        });
    }
}
