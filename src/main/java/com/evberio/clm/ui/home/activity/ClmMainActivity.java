/*
 * Main screen that hosts a HomeFragment in fl_main_content and fetches the message counts it
 * shows. initView reuses a fragment the fragment manager has restored, or adds a new one, and
 * resets the exit flag. getMessageNumber posts a request, caches the counts and asks the fragment
 * to refresh. On destroy, the static IS_EXIT_APPLICATION flag decides whether all activities are
 * finished along with this one.
 */
package com.evberio.clm.ui.home.activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.evberio.clm.R;
import com.evberio.clm.fragment.home.HomeFragment;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.base.BaseCommActivity;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.resource.entity.db.MessageNumberEntity;
import com.evberio.clm.service.util.CacheUtils;

/**
 * 主页面，承载首页 HomeFragment。
 */
public class ClmMainActivity extends BaseCommActivity {

    /**
     * 主页面销毁时是否结束整个应用。退出登录前置为 false，这样关闭主页面不会把登录页一起关掉。
     */
    public static boolean IS_EXIT_APPLICATION = true;

    private HomeFragment homeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clm_main;
    }

    @Override
    public void initView() {
        super.initView();
        hideTitle();
        // Reset on each creation, so a flag cleared before an earlier logout does not carry over
        // and the next main screen ends the app again.
        IS_EXIT_APPLICATION = true;
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        // After a recreation the manager has already restored the fragment, so adding another one
        // would stack two.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, homeFragment).commit();
        }
    }

    /**
     * 获取各功能入口的消息数量，存入缓存后刷新首页的消息提示
     */
    public void getMessageNumber() {
        HttpAsyncTaskRequest.getInstance().onPostParam(this, "", false, RequestUrlManager.getMessageNumberUrl(),
                MessageNumberDataBean.class, null, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        MessageNumberDataBean bean = (MessageNumberDataBean) result;
                        // Only a status of 0 with counts present updates the cache and the
                        // fragment; errors are ignored.
                        if (bean.getExecuteStatus() == 0 && bean.values != null) {
                            CacheUtils.saveMessageNumber(ClmMainActivity.this, bean.values);
                            homeFragment.updateMessageNumber();
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (IS_EXIT_APPLICATION) {
            ActivityUtils.finishAllActivities();
        }
    }

    /**
     * 消息数量接口的返回
     */
    static class MessageNumberDataBean extends BaseBean {
        MessageNumberEntity values;
    }
}
