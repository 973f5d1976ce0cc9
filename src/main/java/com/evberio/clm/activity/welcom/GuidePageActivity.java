/*
 * Shows the guide text on the shared simple-page layout with an enter button. Tapping the button
 * stores the current app version code in AppSetting, then picks the next screen. LoginActivity
 * opens when the user is not logged in, AddArchivesActivity when the cached user's org portrait
 * category is "0", and ClmMainActivity otherwise. The guide then finishes.
 */
package com.evberio.clm.activity.welcom;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.activity.me.AddArchivesActivity;
import com.evberio.clm.config.AppSetting;
import com.evberio.clm.core.utils.AppUtils;
import com.evberio.clm.service.base.BaseCommActivity;
import com.evberio.clm.service.resource.entity.db.UserInfoEntity;
import com.evberio.clm.service.util.CacheUtils;
import com.evberio.clm.ui.home.activity.ClmMainActivity;
import com.evberio.clm.ui.login.LoginUtils;
import com.evberio.clm.ui.login.activity.LoginActivity;

/**
 * 引导页，每个新版本显示一次。离开时记下当前版本号，再像启动页一样进入下一个页面。
 */
public class GuidePageActivity extends BaseCommActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_simple_page;
    }

    @Override
    public void initView() {
        super.initView();
        hideTitle();
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.guide_content);
        // The shared layout's action button is reused as the enter button, with its visibility and
        // text set here.
        Button btnEnter = (Button) findViewById(R.id.btn_action);
        btnEnter.setVisibility(View.VISIBLE);
        btnEnter.setText(R.string.guide_enter);
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveGuide();
            }
        });
    }

    private void leaveGuide() {
        // 记下版本号，同一版本不再显示引导页
        AppSetting.getInstance(this).setAppVersionCode(AppUtils.getAppCurrentVersionCode(this));
        Intent intent = new Intent();
        if (LoginUtils.isLogin(this)) {
            UserInfoEntity userInfoEntity = CacheUtils.getUserInfo(this);
            // A null cached user goes to the main screen, not to the archives screen.
            if (userInfoEntity != null && "0".equals(userInfoEntity.getOrgPortraitCategory())) {
                intent.setClass(this, AddArchivesActivity.class);
            } else {
                intent.setClass(this, ClmMainActivity.class);
            }
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        // finish removes the guide from the back stack, so Back does not return to it.
        finish();
    }
}
