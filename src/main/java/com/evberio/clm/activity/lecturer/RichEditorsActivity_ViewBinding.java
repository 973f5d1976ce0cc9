/*
 * Binds the views of the rich-editor activity's layout into its fields and wires nine toolbar
 * icons to its click methods. The constructor looks up each view by id, stores the view fields on
 * the target, and keeps the clickable views itself so listeners can be removed later. unbind
 * undoes both steps and clears the target, so a binding can be unbound once; a second call throws.
 * Construction is marked for the UI thread because it touches views and sets listeners.
 */
package com.evberio.clm.activity.lecturer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberio.clm.R;

public class RichEditorsActivity_ViewBinding<T extends RichEditorsActivity> implements Unbinder {
  /**
   * Held until unbind so it can null the activity's view fields; cleared last, which is what makes
   * a repeated unbind fail.
   */
  protected T target;

  /**
   * The clickable views are kept here rather than on the activity because the activity has no
   * fields for them; unbind needs them to detach listeners.
   */
  private View ivActionView;

  private View ivActionUndoView;

  private View ivActionRedoView;

  private View ivActionTxtColorView;

  private View ivActionTxtBgColorView;

  private View ivActionLineHeightView;

  private View ivActionInsertImageView;

  private View ivActionInsertLinkView;

  private View ivActionTableView;

  @UiThread
  public RichEditorsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at bind time with an exception naming the quoted field if the id is absent
    // or the view is not of the given class, rather than leaving a null field to fail later.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_container, "field 'mWebView'", WebView.class);
    target.flAction = Utils.findRequiredViewAsType(source, R.id.fl_action, "field 'flAction'", FrameLayout.class);
    target.llActionBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_action_bar_container, "field 'llActionBarContainer'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.flLeftBack = Utils.findRequiredViewAsType(source, R.id.fl_left_back, "field 'flLeftBack'", FrameLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // One local is reused for every clickable view; each value is copied into its own field before
    // the variable is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_action, "method 'onClickAction'");
    ivActionView = view;
    // The debouncing listener drops a click while an earlier click from any debounced view is
    // still pending, so rapid taps on two toolbar icons run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_undo, "method 'onClickUndo'");
    ivActionUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUndo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_redo, "method 'onClickRedo'");
    ivActionRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRedo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_txt_color, "method 'onClickTextColor'");
    ivActionTxtColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_txt_bg_color, "method 'onClickHighlight'");
    ivActionTxtBgColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHighlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_line_height, "method 'onClickLineHeight'");
    ivActionLineHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLineHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_insert_image, "method 'onClickInsertImage'");
    ivActionInsertImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInsertImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_insert_link, "method 'onClickInsertLink'");
    ivActionInsertLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInsertLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_table, "method 'onClickInsertTable'");
    ivActionTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInsertTable();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check on the field makes unbind fail fast on a second call instead of throwing a
    // null pointer exception on the first listener.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's references lets the views be collected even if the activity outlives
    // its layout.
    target.mWebView = null;
    target.flAction = null;
    target.llActionBarContainer = null;
    target.etTitle = null;
    target.flLeftBack = null;
    target.tvSave = null;

    // Each listener is removed before the field is dropped, because the anonymous listener holds
    // the activity and would otherwise keep it reachable through the view.
    ivActionView.setOnClickListener(null);
    ivActionView = null;
    ivActionUndoView.setOnClickListener(null);
    ivActionUndoView = null;
    ivActionRedoView.setOnClickListener(null);
    ivActionRedoView = null;
    ivActionTxtColorView.setOnClickListener(null);
    ivActionTxtColorView = null;
    ivActionTxtBgColorView.setOnClickListener(null);
    ivActionTxtBgColorView = null;
    ivActionLineHeightView.setOnClickListener(null);
    ivActionLineHeightView = null;
    ivActionInsertImageView.setOnClickListener(null);
    ivActionInsertImageView = null;
    ivActionInsertLinkView.setOnClickListener(null);
    ivActionInsertLinkView = null;
    ivActionTableView.setOnClickListener(null);
    ivActionTableView = null;

    this.target = null;
  }
}
