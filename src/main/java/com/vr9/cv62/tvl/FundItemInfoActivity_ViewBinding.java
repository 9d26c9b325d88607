/*
 * Connects a FundItemInfoActivity to its layout. Required views are found by id in source, cast
 * and stored on the activity. Nine views get a debounced click listener that forwards to
 * target.onViewClicked. Four of those, iv_back, tv_buy, tv_code_info and tv_auto, are reached only
 * through this object's fields. After clearing the activity's view fields, unbind uses these
 * fields to remove the listeners; a second unbind throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.LineChartView;

public class FundItemInfoActivity_ViewBinding implements Unbinder {
  public FundItemInfoActivity target;

  /**
   * Clickable views held for unbind. viewBack, viewBuy, viewCodeInfo and viewAuto are the only
   * references to those views, since no activity field receives them.
   */
  public View viewSale;

  public View viewOneMonth;

  public View viewThreeMonth;

  public View viewSixMonth;

  public View viewOneYear;

  public View viewBack;

  public View viewBuy;

  public View viewCodeInfo;

  public View viewAuto;

  /**
   * Must be called on the main thread. Any missing id or wrong view class makes Utils throw
   * IllegalStateException naming the quoted field or method, and fields assigned before that point
   * stay set.
   */
  @UiThread
  public FundItemInfoActivity_ViewBinding(final FundItemInfoActivity target, View source) {
    this.target = target;

    View view;
    // cl_top is cast to ImageView, so the view with this id must be an ImageView or the cast check
    // throws.
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast for tv_sale, saved in
    // viewSale and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tv_sale' and method 'onViewClicked'");
    target.tv_sale = Utils.castView(view, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    viewSale = view;
    // Every listener here forwards to the same onViewClicked, so that method must branch on the id
    // of v. The debouncing base class ignores clicks that arrive before the re-enable step posted
    // by the previously accepted click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.mLineChartView, "field 'mLineChartView'", LineChartView.class);
    target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_one_month, "field 'tv_one_month' and method 'onViewClicked'");
    target.tv_one_month = Utils.castView(view, R.id.tv_one_month, "field 'tv_one_month'", TextView.class);
    viewOneMonth = view;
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
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_get_money = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tv_get_money'", TextView.class);
    target.tv_get_growth = Utils.findRequiredViewAsType(source, R.id.tv_get_growth, "field 'tv_get_growth'", TextView.class);
    target.tv_last_money = Utils.findRequiredViewAsType(source, R.id.tv_last_money, "field 'tv_last_money'", TextView.class);
    target.cl_trend_bg = Utils.findRequiredViewAsType(source, R.id.cl_trend_bg, "field 'cl_trend_bg'", ConstraintLayout.class);
    target.tv_trend_date = Utils.findRequiredViewAsType(source, R.id.tv_trend_date, "field 'tv_trend_date'", TextView.class);
    target.tv_trend_growth = Utils.findRequiredViewAsType(source, R.id.tv_trend_growth, "field 'tv_trend_growth'", TextView.class);
    // From here on, views are bound for clicks only, so each description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_info, "method 'onViewClicked'");
    viewCodeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto, "method 'onViewClicked'");
    viewAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Checks and clears target before anything else, so a repeated call throws IllegalStateException
   * instead of reaching the view fields below, which are null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    FundItemInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_top = null;
    target.tv_title = null;
    target.tv_code = null;
    target.tv_type = null;
    target.tv_total_money = null;
    target.tv_content = null;
    target.tv_sale = null;
    target.mLineChartView = null;
    target.tv_t = null;
    target.tv_one_month = null;
    target.tv_three_month = null;
    target.tv_six_month = null;
    target.tv_one_year = null;
    target.ll_bottom = null;
    target.tv_get_money = null;
    target.tv_get_growth = null;
    target.tv_last_money = null;
    target.cl_trend_bg = null;
    target.tv_trend_date = null;
    target.tv_trend_growth = null;

    // Each anonymous listener captured the activity directly, so removing them is what stops
    // clicks on views still on screen from calling onViewClicked.
    viewSale.setOnClickListener(null);
    viewSale = null;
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
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewCodeInfo.setOnClickListener(null);
    viewCodeInfo = null;
    viewAuto.setOnClickListener(null);
    viewAuto = null;
  }
}
