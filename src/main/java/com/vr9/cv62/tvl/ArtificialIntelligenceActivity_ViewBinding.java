/*
 * Binds ArtificialIntelligenceActivity in the Butter Knife manner: the constructor looks up four
 * views into the activity's fields and gives five views debouncing click listeners that all
 * forward to onViewClicked. unbind nulls the activity's fields, clears each listener and drops the
 * stored views, and uses a null target to refuse a second call.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ArtificialIntelligenceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public ArtificialIntelligenceActivity target;

  /**
   * Each view field keeps the view whose listener was set, so unbind can clear it.
   */
  public View viewBack;

  public View viewDone;

  public View viewAnalyzeZh;

  public View viewAnalyzeSelf;

  public View viewAnalyzeFund;

  @UiThread
  public ArtificialIntelligenceActivity_ViewBinding(final ArtificialIntelligenceActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.etTargetName = Utils.findRequiredViewAsType(source, R.id.etTargetName, "field 'etTargetName'", EditText.class);
    target.cl_ai = Utils.findRequiredViewAsType(source, R.id.cl_ai, "field 'cl_ai'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before doClick forwards;
    // onViewClicked adds its own isFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onViewClicked'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analyze_zh, "method 'onViewClicked'");
    viewAnalyzeZh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analyze_self, "method 'onViewClicked'");
    viewAnalyzeSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analyze_fund, "method 'onViewClicked'");
    viewAnalyzeFund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtificialIntelligenceActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.rvContent = null;
    target.etTargetName = null;
    target.cl_ai = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding a
    // path back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewAnalyzeZh.setOnClickListener(null);
    viewAnalyzeZh = null;
    viewAnalyzeSelf.setOnClickListener(null);
    viewAnalyzeSelf = null;
    viewAnalyzeFund.setOnClickListener(null);
    viewAnalyzeFund = null;
  }
}
