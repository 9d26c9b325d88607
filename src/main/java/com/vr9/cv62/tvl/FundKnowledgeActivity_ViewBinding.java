/*
 * Binds FundKnowledgeActivity's cl_top as an ImageView and routes debounced clicks on iv_back to
 * onViewClicked. unbind clears cl_top, detaches that listener, and throws IllegalStateException if
 * called a second time.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FundKnowledgeActivity_ViewBinding implements Unbinder {
  public FundKnowledgeActivity target;

  /**
   * Only reference to iv_back, kept so unbind can remove its listener.
   */
  public View viewBack;

  @UiThread
  public FundKnowledgeActivity_ViewBinding(final FundKnowledgeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if cl_top is missing from source or is not an ImageView.
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundKnowledgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_top = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
