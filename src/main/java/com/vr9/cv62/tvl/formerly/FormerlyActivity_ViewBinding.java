/*
 * Binds FormerlyActivity's views from its layout and routes clicks to its onViewClicked, in the
 * manner of ButterKnife's generated bindings. The constructor looks up each required view, assigns
 * the activity's fields, and attaches a debouncing click listener to eight clickable views,
 * keeping each in its own field. unbind is meant to be called once afterwards: it nulls the
 * activity's view fields and detaches those listeners, and a second call throws.
 */
package com.vr9.cv62.tvl.formerly;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class FormerlyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public FormerlyActivity target;

  /**
   * Each view* field keeps a clicked view only so unbind can remove its listener; iv_back, tv_add,
   * tv_clear and tv_char have no activity field of their own.
   */
  public View viewBack;

  public View viewOneMonth;

  public View viewSixMonth;

  public View viewThreeMonth;

  public View viewChar;

  public View viewAdd;

  public View viewOneYear;

  public View viewClear;

  @UiThread
  public FormerlyActivity_ViewBinding(final FormerlyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its variants throw an exception naming the description string when the
    // id is missing from source or has the wrong type, so the layout and these bindings must stay
    // in step.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_one_month, "field 'tv_one_month' and method 'onViewClicked'");
    target.tv_one_month = Utils.castView(view, R.id.tv_one_month, "field 'tv_one_month'", TextView.class);
    viewOneMonth = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs onViewClicked
    // once; every listener here forwards the clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_month, "field 'tv_three_month' and method 'onViewClicked'");
    target.tv_three_month = Utils.castView(view, R.id.tv_three_month, "field 'tv_three_month'", TextView.class);
    viewThreeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six_month, "field 'tv_six_month' and method 'onViewClicked'");
    target.tv_six_month = Utils.castView(view, R.id.tv_six_month, "field 'tv_six_month'", TextView.class);
    viewSixMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_year, "field 'tv_one_year' and method 'onViewClicked'");
    target.tv_one_year = Utils.castView(view, R.id.tv_one_year, "field 'tv_one_year'", TextView.class);
    viewOneYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv_formerly_fund_data = Utils.findRequiredViewAsType(source, R.id.rv_formerly_fund_data, "field 'rv_formerly_fund_data'", RecyclerView.class);
    target.tv_useless_money = Utils.findRequiredViewAsType(source, R.id.tv_useless_money, "field 'tv_useless_money'", TextView.class);
    target.tv_fund_money = Utils.findRequiredViewAsType(source, R.id.tv_fund_money, "field 'tv_fund_money'", TextView.class);
    // The remaining four views only need click handling, so they are fetched without a cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_char, "method 'onViewClicked'");
    viewChar = view;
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
    FormerlyActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first releases the activity reference before its fields are emptied.
    this.target = null;

    target.iv_screen = null;
    target.tv_one_month = null;
    target.tv_three_month = null;
    target.tv_six_month = null;
    target.tv_one_year = null;
    target.rv_formerly_fund_data = null;
    target.tv_useless_money = null;
    target.tv_fund_money = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewOneMonth.setOnClickListener(null);
    viewOneMonth = null;
    viewThreeMonth.setOnClickListener(null);
    viewThreeMonth = null;
    viewSixMonth.setOnClickListener(null);
    viewSixMonth = null;
    viewOneYear.setOnClickListener(null);
    viewOneYear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewChar.setOnClickListener(null);
    viewChar = null;
  }
}
