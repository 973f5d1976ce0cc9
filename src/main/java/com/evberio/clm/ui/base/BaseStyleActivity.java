/*
 * Base activity that places each screen's layout under a TitleBarLayout and offers a shared
 * loading dialog and toast. onCreate builds the title bar before calling onInitView, so a subclass
 * calls setContentView from onInitView and the bar already exists. The bar's text follows the
 * activity title, and the dialog is dismissed in onDestroy.
 */
package com.evberio.clm.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evberio.clm.ui.dialog.LoadingDialog;
import com.evberio.clm.ui.util.ToastUtil;
import com.evberio.clm.ui.view.titlebar.TitleBarLayout;

/**
 * Base of the ui screens: setContentView puts a TitleBarLayout above the screen's layout.
 */
public abstract class BaseStyleActivity extends AppCompatActivity {

    protected TitleBarLayout mTitleBarLayout;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBarLayout = new TitleBarLayout(this);
        mTitleBarLayout.setTitleText(getTitle());
        onInitView(savedInstanceState);
    }

    public void onInitView(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the layout-id overload does this: the layout is inflated without a parent, passed
        // to the title bar's wrapContent, and that result becomes the content.
        super.setContentView(mTitleBarLayout.wrapContent(getLayoutInflater().inflate(layoutResID, null)));
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Covers a title change that arrives before onCreate has built the bar.
        if (mTitleBarLayout != null) {
            mTitleBarLayout.setTitleText(title);
        }
    }

    public void setTitleBarTitle(String title) {
        setTitle(title);
    }

    public void setTitleBarTitle(int resId) {
        setTitleBarTitle(getString(resId));
    }

    public void showDialog(String msg) {
        // The dialog is created on first use and then reused, with its message replaced on each
        // call.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    public void hideDialog() {
        // Does nothing when no dialog was created or it is already hidden, so onDestroy can call
        // it unconditionally.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean isActivityDestroy() {
        return isFinishing() || isDestroyed();
    }

    public void showToast(String msg) {
        ToastUtil.showCustomToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
