/*
 * Butter Knife binding for PolyChannelListActivity: the constructor looks up the loading layout
 * and the channel list in source and assigns them to the target, and unbind sets both fields and
 * the held target back to null.
 */
package com.evberio.clm.ui.livepoly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberio.clm.R;
import com.evberio.clm.ui.view.LoadingLayout;
import com.evberio.clm.ui.view.XListView;

/**
 * Binds PolyChannelListActivity's loading layout and channel list; unbind() clears them.
 */
public class PolyChannelListActivity_ViewBinding<T extends PolyChannelListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PolyChannelListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted
    // field name goes into that message.
    target.lyLoad = Utils.findRequiredViewAsType(source, R.id.ly_load, "field 'lyLoad'", LoadingLayout.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xlv_channellist, "field 'xListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyLoad = null;
    target.xListView = null;

    this.target = null;
  }
}
