package com.evberio.clm.service.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evberio.clm.ui.base.BaseStyleActivity;

/**
 * Base of the activity screens: getLayoutId() is shown below the title bar of BaseStyleActivity,
 * then initView, initData and initEvent run in that order.
 */
public abstract class BaseCommActivity extends BaseStyleActivity {

    protected Activity mContext;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mContext = this;
        setContentView(getLayoutId());
        initView();
        initData();
        initEvent();
    }

    public abstract int getLayoutId();

    /**
     * Views are bound here.
     */
    public void initView() {
    }

    public void initData() {
    }

    public void initEvent() {
    }

    /**
     * For screens that draw their own top bar.
     */
    public void hideTitle() {
        mTitleBarLayout.setVisibility(View.GONE);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
