/*
 * Runs the launch screen. initView fades the root view from 0.6 to full opacity over two seconds,
 * and the end of that fade starts the permission check. When EasyPermissions reports the listed
 * permissions granted, a START_ACTIVITY message reaches the handler. The handler picks the next
 * screen, warns if free storage is low, starts that screen in a new task and finishes this one. A
 * denial runs the request again. onDestroy cancels the fade along with its listener and clears
 * queued messages, so no navigation fires after the activity is gone.
 */
package com.evberio.clm.activity.welcom;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.evberio.clm.R;
import com.evberio.clm.activity.me.AddArchivesActivity;
import com.evberio.clm.config.AppSetting;
import com.evberio.clm.core.utils.AppUtils;
import com.evberio.clm.core.utils.StorageUtils;
import com.evberio.clm.service.base.BaseCommActivity;
import com.evberio.clm.service.resource.entity.db.UserInfoEntity;
import com.evberio.clm.service.util.CacheUtils;
import com.evberio.clm.service.util.SystemCallUtils;
import com.evberio.clm.service.util.VersionSettingUtils;
import com.evberio.clm.ui.home.activity.ClmMainActivity;
import com.evberio.clm.ui.login.LoginUtils;
import com.evberio.clm.ui.login.activity.LoginActivity;
import com.evberio.clm.ui.util.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseCommActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * 100 * 1024 * 1024 = 104857600, the amount passed to StorageUtils.isAvailable; when the check
     * fails the code only shows a toast and still navigates.
     */
    private static final long AVAILABLE_SIZE = 100 * 1024 * 1024;
    /**
     * Reused for whichever destination the handler picks, since setClass replaces the target each
     * time the message is handled.
     */
    private final Intent mGotoIntent = new Intent();
    private final int START_ACTIVITY = 0;
    private View mRootView;
    private ValueAnimator valueAnimator;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_ACTIVITY:
                    // A newer installed version is checked before login state, so after an update
                    // the guide page is shown even to a logged-in user.
                    if (checkCurrentVersionFirstShould()) {
                        mGotoIntent.setClass(SplashActivity.this, GuidePageActivity.class);
                    } else if (LoginUtils.isLogin(SplashActivity.this)) {
                        UserInfoEntity userInfoEntity = CacheUtils.getUserInfo(SplashActivity.this);
                        // A logged-in user whose cached org portrait category is "0" goes to
                        // AddArchivesActivity. A null cache entry or any other category goes to
                        // the main screen.
                        if (userInfoEntity != null && "0".equals(userInfoEntity.getOrgPortraitCategory())) {
                            mGotoIntent.setClass(SplashActivity.this, AddArchivesActivity.class);
                        } else {
                            mGotoIntent.setClass(SplashActivity.this, ClmMainActivity.class);
                        }
                    } else {
                        mGotoIntent.setClass(SplashActivity.this, LoginActivity.class);
                    }
                    if (!StorageUtils.isAvailable(AVAILABLE_SIZE)) {
                        ToastUtil.showCustomToast(SplashActivity.this, getString(R.string.storage_not_available));
                    }
                    // Clears any further START_ACTIVITY messages already queued, for example if
                    // the message was sent twice, so the next screen is started once.
                    handler.removeCallbacksAndMessages(null);
                    mGotoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mGotoIntent);
                    finish();
                    break;
            }
        }
    };
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.DISABLE_KEYGUARD,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_WIFI_STATE
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();
        // When the activity is not the root of its task, it closes at once and skips the fade, so
        // this instance never sends the navigation message.
        if (!isTaskRoot()) {
            this.finish();
            return;
        }
        hideTitle();
        //获取根布局
        mRootView = findViewById(R.id.splash_view);
        //初始化包名
        SystemCallUtils.APP_PACKAGE_NAME = SystemCallUtils.getPackageName(SplashActivity.this);
        VersionSettingUtils.setSplashBackground(mRootView);
        startActivityAnimator();
    }


    private void startActivityAnimator() {
        // Animates the alpha property from 0.6 to 1. The end listener is what moves the flow on,
        // so removing it in recycle keeps the permission request from running after destroy.
        valueAnimator = ObjectAnimator.ofFloat(mRootView, "alpha", 0.6f, 1f);
        valueAnimator.setDuration(2000);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                requestPermission();
            }
        });
        valueAnimator.start();
    }

    // 请求权限
    private void requestPermission() {
        if (!EasyPermissions.hasPermissions(this, needPermissions)) {
            // Request code 200 brings the system result back through onRequestPermissionsResult,
            // which hands it to EasyPermissions to dispatch to the callbacks below.
            EasyPermissions.requestPermissions(this, "应用需要您授权当前权限！", 200, needPermissions);
        } else {
            handler.sendEmptyMessage(START_ACTIVITY);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        handler.sendEmptyMessage(START_ACTIVITY);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Asks again after a denial, so a refusing user is prompted repeatedly from the splash
        // screen.
        requestPermission();
    }

    /**
     * 查询应用新版本号与原始版本号比较，如果有新版本，则显示一次应用引导页
     */
    private boolean checkCurrentVersionFirstShould() {
        // Example: a stored version code of 5 and an installed code of 6 return true, so the guide
        // page is shown. Equal or lower codes return false. This method does not write the new
        // code back.
        int oldVersion = AppSetting.getInstance(SplashActivity.this).getAppVersionCode();
        int newVersion = AppUtils.getAppCurrentVersionCode(SplashActivity.this);
        return newVersion > oldVersion;
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycle();
    }

    private void recycle() {
        // Drops pending messages and a running fade, without its end, before nulling the
        // handler, so nothing is dispatched after destroy; handler must not be used after this point.
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
