/*
 * Connects a FundInfoActivity to its inflated layout. The constructor looks up each required child
 * of source by id, casts it to the declared type and stores it on the activity. It also attaches a
 * debounced click listener to nine views, and every one of them forwards to target.onViewClicked.
 * Those nine clickable views are also kept in this object's own fields. That lets unbind, which
 * can succeed only once, detach the listeners and clear every activity field the constructor set.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.LineChartView;

public class FundInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null and uses that as the marker that
   * bindings are no longer live.
   */
  public FundInfoActivity target;

  /**
   * Each of these fields holds a clickable view so unbind can remove its listener. viewBack and
   * viewMoreHistoryValue are the only references to iv_back and tv_more_history_value, because
   * those two are not stored on the activity.
   */
  public View viewOneMonth;

  public View viewThreeMonth;

  public View viewSixMonth;

  public View viewOneYear;

  public View viewHistoryPerform;

  public View viewHistoryValue;

  public View viewAddSelf;

  public View viewBack;

  public View viewMoreHistoryValue;

  /**
   * Must run on the main thread. Every lookup is required: if an id is missing from source, or the
   * view is not of the requested class, the Utils call throws IllegalStateException with a message
   * that includes the quoted description, such as "field 'tv_fund_name'". Binding then stops at
   * the first bad id, and the fields assigned before it stay set.
   */
  @UiThread
  public FundInfoActivity_ViewBinding(final FundInfoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is looked up once, cast for the
    // activity field, then kept for listener registration.
    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.tv_fund_name = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tv_fund_name'", TextView.class);
    target.tv_fund_code = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tv_fund_code'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_day_growth = Utils.findRequiredViewAsType(source, R.id.tv_day_growth, "field 'tv_day_growth'", TextView.class);
    target.tv_fund_value = Utils.findRequiredViewAsType(source, R.id.tv_fund_value, "field 'tv_fund_value'", TextView.class);
    target.tv_fund_date = Utils.findRequiredViewAsType(source, R.id.tv_fund_date, "field 'tv_fund_date'", TextView.class);
    target.tv_year_growth = Utils.findRequiredViewAsType(source, R.id.tv_year_growth, "field 'tv_year_growth'", TextView.class);
    target.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    target.tv_fund_scale = Utils.findRequiredViewAsType(source, R.id.tv_fund_scale, "field 'tv_fund_scale'", TextView.class);
    target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.mLineChartView, "field 'mLineChartView'", LineChartView.class);
    target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // same untyped View is also needed for viewOneMonth and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.tv_one_month, "field 'tv_one_month' and method 'onViewClicked'");
    target.tv_one_month = Utils.castView(view, R.id.tv_one_month, "field 'tv_one_month'", TextView.class);
    viewOneMonth = view;
    // The debouncing base class ignores any click that arrives before the main thread has run the
    // re-enable step posted by the previously accepted click, across every such listener, and then
    // calls doClick. All clickable views here share one onViewClicked handler, which must tell
    // them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not this.target, so the listener keeps
        // reaching the activity until unbind removes it.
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
    target.tv_trend_date = Utils.findRequiredViewAsType(source, R.id.tv_trend_date, "field 'tv_trend_date'", TextView.class);
    target.cl_trend_bg = Utils.findRequiredViewAsType(source, R.id.cl_trend_bg, "field 'cl_trend_bg'", ConstraintLayout.class);
    target.tv_trend_growth = Utils.findRequiredViewAsType(source, R.id.tv_trend_growth, "field 'tv_trend_growth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history_perform, "field 'tv_history_perform' and method 'onViewClicked'");
    target.tv_history_perform = Utils.castView(view, R.id.tv_history_perform, "field 'tv_history_perform'", TextView.class);
    viewHistoryPerform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up without a cast, so any View type in the layout satisfies this field.
    target.v_history_perform = Utils.findRequiredView(source, R.id.v_history_perform, "field 'v_history_perform'");
    view = Utils.findRequiredView(source, R.id.tv_history_value, "field 'tv_history_value' and method 'onViewClicked'");
    target.tv_history_value = Utils.castView(view, R.id.tv_history_value, "field 'tv_history_value'", TextView.class);
    viewHistoryValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.v_history_value = Utils.findRequiredView(source, R.id.v_history_value, "field 'v_history_value'");
    target.cl_history_perform = Utils.findRequiredViewAsType(source, R.id.cl_history_perform, "field 'cl_history_perform'", ConstraintLayout.class);
    target.cl_history_value = Utils.findRequiredViewAsType(source, R.id.cl_history_value, "field 'cl_history_value'", ConstraintLayout.class);
    target.tv_history_perform_1 = Utils.findRequiredViewAsType(source, R.id.tv_history_perform_1, "field 'tv_history_perform_1'", TextView.class);
    target.tv_history_perform_2 = Utils.findRequiredViewAsType(source, R.id.tv_history_perform_2, "field 'tv_history_perform_2'", TextView.class);
    target.tv_history_perform_3 = Utils.findRequiredViewAsType(source, R.id.tv_history_perform_3, "field 'tv_history_perform_3'", TextView.class);
    target.tv_history_perform_4 = Utils.findRequiredViewAsType(source, R.id.tv_history_perform_4, "field 'tv_history_perform_4'", TextView.class);
    target.tv_history_perform_5 = Utils.findRequiredViewAsType(source, R.id.tv_history_perform_5, "field 'tv_history_perform_5'", TextView.class);
    target.rv_history_value = Utils.findRequiredViewAsType(source, R.id.rv_history_value, "field 'rv_history_value'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_self, "field 'tv_add_self' and method 'onViewClicked'");
    target.tv_add_self = Utils.castView(view, R.id.tv_add_self, "field 'tv_add_self'", TextView.class);
    viewAddSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back is bound for clicks only and no activity field receives it, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_history_value, "method 'onViewClicked'");
    viewMoreHistoryValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Overriders must call super because of CallSuper. A second call finds this.target null and
   * throws IllegalStateException before reaching viewOneMonth, which is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    FundInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the null check above rejects any later call.
    this.target = null;

    target.iv_screen = null;
    target.tv_fund_name = null;
    target.tv_fund_code = null;
    target.tv_type = null;
    target.tv_day_growth = null;
    target.tv_fund_value = null;
    target.tv_fund_date = null;
    target.tv_year_growth = null;
    target.tv_manager = null;
    target.tv_fund_scale = null;
    target.mLineChartView = null;
    target.tv_t = null;
    target.tv_one_month = null;
    target.tv_three_month = null;
    target.tv_six_month = null;
    target.tv_one_year = null;
    target.tv_trend_date = null;
    target.cl_trend_bg = null;
    target.tv_trend_growth = null;
    target.tv_history_perform = null;
    target.v_history_perform = null;
    target.tv_history_value = null;
    target.v_history_value = null;
    target.cl_history_perform = null;
    target.cl_history_value = null;
    target.tv_history_perform_1 = null;
    target.tv_history_perform_2 = null;
    target.tv_history_perform_3 = null;
    target.tv_history_perform_4 = null;
    target.tv_history_perform_5 = null;
    target.rv_history_value = null;
    target.tv_add_self = null;

    // Listeners are detached explicitly because each one holds the activity through the captured
    // target. Clearing the fields alone would leave clicks still reaching onViewClicked.
    viewOneMonth.setOnClickListener(null);
    viewOneMonth = null;
    viewThreeMonth.setOnClickListener(null);
    viewThreeMonth = null;
    viewSixMonth.setOnClickListener(null);
    viewSixMonth = null;
    viewOneYear.setOnClickListener(null);
    viewOneYear = null;
    viewHistoryPerform.setOnClickListener(null);
    viewHistoryPerform = null;
    viewHistoryValue.setOnClickListener(null);
    viewHistoryValue = null;
    viewAddSelf.setOnClickListener(null);
    viewAddSelf = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMoreHistoryValue.setOnClickListener(null);
    viewMoreHistoryValue = null;
  }
}
