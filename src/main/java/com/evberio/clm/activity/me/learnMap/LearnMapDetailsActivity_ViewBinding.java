/*
 * Looks up the four views of LearnMapDetailsActivity's layout by id and stores them in the
 * activity's fields when constructed. It clears those fields again in unbind.
 */
package com.evberio.clm.activity.me.learnMap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberio.clm.R;

// Binds LearnMapDetailsActivity's four views; the activity sets its click listeners itself.
public class LearnMapDetailsActivity_ViewBinding<T extends LearnMapDetailsActivity> implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds null and throws.
   */
  protected T target;

  @UiThread
  public LearnMapDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class. The quoted string names the field in that error.
    target.tvBackLearn = Utils.findRequiredViewAsType(source, R.id.tv_back_learn, "field 'tvBackLearn'", TextView.class);
    target.tvMapDetails = Utils.findRequiredViewAsType(source, R.id.tv_map_details, "field 'tvMapDetails'", TextView.class);
    target.tvMapProgress = Utils.findRequiredViewAsType(source, R.id.tv_map_progress, "field 'tvMapProgress'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the views. The target is cleared last, so unbind succeeds
    // only once.
    target.tvBackLearn = null;
    target.tvMapDetails = null;
    target.tvMapProgress = null;
    target.rvData = null;

    this.target = null;
  }
}
