/*
 * Builds the settings screen as a list of CommonItem rows shown by CommonItemAdapter, plus a
 * logout button. onCreate sets the gray window background and layout, then initView must run
 * before initData, because initData attaches the adapter to the list that initView finds.
 * initItems fixes the row order and flags: switches, spacers, dividers, arrows and ids. Click
 * handling is done by the adapter based on each row's id. Logout is confirmed in a dialog, then
 * login data is cleared and the screen finishes.
 */
package com.evberio.clm.ui.setting.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.evberio.clm.R;
import com.evberio.clm.service.bean.CommonItem;
import com.evberio.clm.service.util.ActivityManagerUtils;
import com.evberio.clm.ui.base.BaseStyleActivity;
import com.evberio.clm.ui.dialog.CustomDialog;
import com.evberio.clm.ui.download.activity.AllCourseDownloadActivity;
import com.evberio.clm.ui.home.activity.ClmMainActivity;
import com.evberio.clm.ui.login.LoginUtils;
import com.evberio.clm.ui.setting.adapter.CommonItemAdapter;
import com.evberio.clm.ui.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseStyleActivity {

    private ListView mListView;

    private CommonItemAdapter mAdapter;

    private Button btnExitLogin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
        setContentView(R.layout.activity_more);
        initView();
        initData();
    }

    private void initView() {
        // Registers this screen with the shared activity manager so it can be tracked alongside
        // other open screens.
        ActivityManagerUtils.getInstance().addActivity(this);
        mListView = (ListView) findViewById(R.id.common_list);
        btnExitLogin = (Button) findViewById(R.id.btn_exit_login);
        // Dividers and the highlight selector are turned off because each row draws its own bottom
        // divider and spacing.
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        mListView.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
    }

    private void initData() {
        setTitleBarTitle(R.string.my_setting);

        mAdapter = new CommonItemAdapter(this, initItems());
        mListView.setAdapter(mAdapter);

        btnExitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    private void showExitDialog() {
        // The exit action runs only from the dialog's confirm listener, so dismissing the dialog
        // leaves the user logged in.
        DialogUtil.createAlertDialog(this,"退出登录", getString(R.string.exit_login_tips), new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog) {
                exitLogin();
            }
        });
    }

    private void exitLogin() {
        // The main screen's static exit flag is set to false before the login data is cleared and
        // the logout call runs; this screen then finishes itself.
        ClmMainActivity.IS_EXIT_APPLICATION = false;
        LoginUtils.clearData(this , false);
        LoginUtils.exitLogin(this);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns nine rows: two switches, a spacer, five action rows, and a closing spacer. Within
     * each group, only the last row (the wifi switch and version info) leaves showDivider unset,
     * so no bottom divider is drawn under the last row of a group. Rows with onOff set get a
     * toggle icon instead of a value text in the adapter.
     */
    private List<CommonItem> initItems() {

        List<CommonItem> items = new ArrayList<CommonItem>();
        CommonItem push = new CommonItem();
        push.setId(R.id.setting_push);
        push.setName(getString(R.string.switch_push_title));
        push.setOnOff(true);
        push.setShowDivider(true);
        items.add(push);

        CommonItem wifiPlay = new CommonItem();
        wifiPlay.setId(R.id.setting_wifi_play);
        wifiPlay.setName(getString(R.string.switch_not_wifi_title));
        wifiPlay.setOnOff(true);
        items.add(wifiPlay);

        //空格条目
        CommonItem space = new CommonItem();
        space.setSpace(true);
        items.add(space);

        CommonItem clearCache = new CommonItem();
        clearCache.setId(R.id.setting_clear_cache);
        clearCache.setName(getString(R.string.clear_cache_title));
        clearCache.setShowDivider(true);
        items.add(clearCache);

        CommonItem changePws = new CommonItem();
        changePws.setId(R.id.setting_change_pws);
        changePws.setName(getString(R.string.pwd_change_title));
        changePws.setShowDivider(true);
        changePws.setNeedArrow(true);
        items.add(changePws);

        // This offline cache row uses the setting_feedback id, and the adapter's click switch maps
        // that id to opening the offline download screen.
        CommonItem courseDownload = new CommonItem();
        courseDownload.setId(R.id.setting_feedback);
        courseDownload.setName("离线缓存");
        courseDownload.setNeedArrow(true);
        courseDownload.setShowDivider(true);
        // Clicks are routed by the adapter according to the item id.
        courseDownload.setJumpIntent(new Intent(this,AllCourseDownloadActivity.class));
        items.add(courseDownload);

        CommonItem onlineUpdate = new CommonItem();
        onlineUpdate.setId(R.id.setting_online_update);
        onlineUpdate.setName(getString(R.string.online_update));
        onlineUpdate.setShowDivider(true);
        onlineUpdate.setNeedArrow(true);
        items.add(onlineUpdate);

        CommonItem versionInfo = new CommonItem();
        versionInfo.setId(R.id.setting_version_info);
        versionInfo.setName(getString(R.string.version_info));
        versionInfo.setJumpIntent(new Intent(this, VersionActivity.class));
        versionInfo.setNeedArrow(true);
        items.add(versionInfo);

        CommonItem space2 = new CommonItem();
        space2.setSpace(true);
        items.add(space2);

        return items;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
