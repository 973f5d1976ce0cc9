/*
 * Binds the views of a RankingActivity from its inflated layout into the activity's fields, and
 * sends clicks on four of those views to onViewClick. The constructor looks up each id under
 * source and casts it to the field's declared type. It keeps the clickable views in private fields
 * so unbind can detach their listeners later. unbind nulls the activity's fields, clears the four
 * listeners and drops target, so it works once and a second call throws IllegalStateException.
 */
package com.evberio.clm.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberio.clm.R;
import com.evberio.clm.service.weight.CircleImageView;
import com.evberio.clm.service.weight.MyRecyclerView;
import com.evberio.clm.service.weight.ObservableScrollView;

public class RankingActivity_ViewBinding<T extends RankingActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, and that null is what unbind checks to
   * detect a repeated call.
   */
  protected T target;

  /**
   * The clickable views are held here, apart from the typed target fields, so unbind can still
   * reach them to clear listeners after it has nulled the target's fields.
   */
  private View tvIntegralView;

  private View tvCreditsView;

  private View flBackView;

  private View tvSchoolView;

  @UiThread
  public RankingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, using the description string to
    // name the field and method in the error; castView then checks that the view really is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClick'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    tvIntegralView = view;
    // Debouncing filters rapid repeated clicks before forwarding them; all four clickable views
    // share onViewClick, so that method must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credits, "field 'tvCredits' and method 'onViewClick'");
    target.tvCredits = Utils.castView(view, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    tvCreditsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivRankingTriangle = Utils.findRequiredViewAsType(source, R.id.iv_ranking_triangle, "field 'ivRankingTriangle'", ImageView.class);
    target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", CircleImageView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.rlTitleText = Utils.findRequiredViewAsType(source, R.id.rl_title_text, "field 'rlTitleText'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    // vStatusBar is bound as a plain View, so no type cast is involved.
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'vStatusBar'");
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClick'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    tvSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvRankingHint = Utils.findRequiredViewAsType(source, R.id.tv_ranking_hint, "field 'tvRankingHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIntegral = null;
    target.tvCredits = null;
    target.ivRankingTriangle = null;
    target.ivHeadPhoto = null;
    target.rvData = null;
    target.flBack = null;
    target.tvTitleText = null;
    target.rlTitleText = null;
    target.scrollView = null;
    target.vStatusBar = null;
    target.tvRanking = null;
    target.tvScore = null;
    target.tvSchool = null;
    target.tvRankingHint = null;

    // Removing each listener releases the anonymous listener objects, which capture target.
    tvIntegralView.setOnClickListener(null);
    tvIntegralView = null;
    tvCreditsView.setOnClickListener(null);
    tvCreditsView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvSchoolView.setOnClickListener(null);
    tvSchoolView = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
