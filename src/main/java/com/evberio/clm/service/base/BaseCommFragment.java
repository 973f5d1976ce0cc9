/*
 * Keeps the host activity in mContext between attach and detach, and the inflated root in
 * layoutView. Visibility is reported only while the fragment is both resumed and not hidden.
 * onResume and onPause check isHidden, and onHiddenChanged checks isResumed, so each change of
 * either state fires at most one of the two hooks.
 */
package com.evberio.clm.service.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the fragments: onCreateView inflates getLayoutId() into layoutView, then runs
 * initView, initData and initEvent. onFragmentVisible / onFragmentHide follow resume and pause
 * while shown, and show and hide while resumed.
 */
public abstract class BaseCommFragment extends Fragment {

    protected View layoutView;
    /** The host activity; null before attach and after detach. */
    protected Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken from getActivity after super.onAttach, which runs before onCreateView, so
        // subclasses can use it from initView on.
        mContext = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment holds no activity reference; startActivity(Class) needs
        // the fragment to be attached.
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout parameters, and the fragment
        // framework adds the returned view itself.
        layoutView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData();
        initEvent();
        return layoutView;
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initEvent() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment stays silent on resume; onHiddenChanged reports it once it is shown.
        if (!isHidden()) {
            onFragmentVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onFragmentHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Example: a fragment resumed while hidden gets no onFragmentVisible; a later show calls
        // onHiddenChanged(false) with isResumed true, and the hook fires then.
        if (isResumed()) {
            if (hidden) {
                onFragmentHide();
            } else {
                onFragmentVisible();
            }
        }
    }

    protected void onFragmentVisible() {
    }

    protected void onFragmentHide() {
    }
}
