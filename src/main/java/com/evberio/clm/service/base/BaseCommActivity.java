package com.evberio.clm.service.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evberio.clm.ui.dialog.LoadingDialog;
import com.evberio.clm.ui.view.titlebar.TitleBarLayout;

/**
 * Base of the activity screens: onCreate sets getLayoutId() below a title bar showing the
 * activity title, then runs initView, initData and initEvent in that order.
 */
public abstract class BaseCommActivity extends AppCompatActivity {

    protected Activity mContext;
    private TitleBarLayout mTitleBarLayout;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mTitleBarLayout = new TitleBarLayout(this);
        mTitleBarLayout.setTitleText(getTitle());
        setContentView(mTitleBarLayout.wrapContent(getLayoutInflater().inflate(getLayoutId(), null)));
        initView();
        initData();
        initEvent();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initEvent() {
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleBarLayout != null) {
            mTitleBarLayout.setTitleText(title);
        }
    }

    /**
     * For screens that draw their own top bar.
     */
    public void hideTitle() {
        mTitleBarLayout.setVisibility(View.GONE);
    }

    public void showDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
