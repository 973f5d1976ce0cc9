/*
 * Looks up six views by id in the inflated layout and stores them in the fragment's fields, then
 * clears them again on unbind. The constructor needs source to already contain these ids. unbind
 * works only once, because a second call finds target null and throws.
 */
package com.evberio.clm.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberio.clm.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds HomeFragment's views into its fields; HomeFragment sets its click listeners itself.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.flService = Utils.findRequiredViewAsType(source, R.id.fl_service, "field 'flService'", FrameLayout.class);
    target.flScan = Utils.findRequiredViewAsType(source, R.id.fl_scan, "field 'flScan'", FrameLayout.class);
    target.ivReturnTop = Utils.findRequiredViewAsType(source, R.id.iv_return_top, "field 'ivReturnTop'", ImageView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearch = null;
    target.flService = null;
    target.flScan = null;
    target.ivReturnTop = null;
    target.rvData = null;
    target.swRefresh = null;

    // Dropping the reference lets the fragment be collected and makes later unbind calls fail at
    // once.
    this.target = null;
  }
}
