/*
 * Connects SelfFundFragment to its inflated layout. The constructor finds six required views,
 * stores them on the fragment and wires a debounced click on tv_add to onViewClicked. unbind nulls
 * those fields and removes the click listener, and it may be called only once per binding.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.vr9.cv62.tvl.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SelfFundFragment_ViewBinding implements Unbinder {
  public SelfFundFragment target;

  public View viewTvAdd;

  @UiThread
  public SelfFundFragment_ViewBinding(final SelfFundFragment target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
    target.cl_fund_none = Utils.findRequiredViewAsType(source, R.id.cl_fund_none, "field 'cl_fund_none'", ConstraintLayout.class);
    target.tv_netWorthDate = Utils.findRequiredViewAsType(source, R.id.tv_netWorthDate, "field 'tv_netWorthDate'", TextView.class);
    target.tv_expectWorthDate = Utils.findRequiredViewAsType(source, R.id.tv_expectWorthDate, "field 'tv_expectWorthDate'", TextView.class);
    target.rv_fund_data = Utils.findRequiredViewAsType(source, R.id.rv_fund_data, "field 'rv_fund_data'", SwipeRecyclerView.class);
    // tv_add has no field on the fragment. It is looked up only to attach the click, and kept in
    // viewTvAdd so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    // The debouncing listener suppresses rapid repeat clicks, on top of the fragment's own
    // isFastClick check.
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
    SelfFundFragment target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.mPullRefreshLayout = null;
    target.cl_fund_none = null;
    target.tv_netWorthDate = null;
    target.tv_expectWorthDate = null;
    target.rv_fund_data = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
