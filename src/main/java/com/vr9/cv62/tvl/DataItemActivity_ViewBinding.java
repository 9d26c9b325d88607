/*
 * Connects DataItemActivity to its layout. The constructor finds thirteen views for the activity's
 * fields and wires eight clickable views to the activity's onViewClicked. It keeps each clickable
 * view in a field of its own. iv_buy_tips and tv_timer serve both as fields and as click targets,
 * so each is found once and then cast. unbind must run once after binding: it nulls the activity's
 * fields, detaches every listener set here and drops its own references.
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

/**
 * Binds DataItemActivity's views and sends the eight ids of its @OnClick to onViewClicked.
 */
public class DataItemActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which makes a second unbind throw.
   */
  public DataItemActivity target;
  /**
   * Each click field keeps the view whose listener this binding set. unbind can then remove that
   * listener even though most of these views have no field in the activity.
   */
  public View viewBack;
  public View viewFundBuy;
  public View viewMoneyBuySale;
  public View viewMoneySaleTips;
  public View viewBuyTips;
  public View viewTimer;
  public View viewSaleData;
  public View viewIKnow;

  @UiThread
  public DataItemActivity_ViewBinding(final DataItemActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. It holds only the most recent lookup.
    View view;
    // Each required lookup throws when the id is missing from source or the view is of another
    // class. A layout without one of these ids fails while binding.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_money_buy_sale = Utils.findRequiredViewAsType(source, R.id.tv_money_buy_sale, "field 'tv_money_buy_sale'", TextView.class);
    target.tv_useless_money = Utils.findRequiredViewAsType(source, R.id.tv_useless_money, "field 'tv_useless_money'", TextView.class);
    target.tv_get_money = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tv_get_money'", TextView.class);
    target.tv_money_sale_tips = Utils.findRequiredViewAsType(source, R.id.tv_money_sale_tips, "field 'tv_money_sale_tips'", TextView.class);
    target.tv_wait_money = Utils.findRequiredViewAsType(source, R.id.tv_wait_money, "field 'tv_wait_money'", TextView.class);
    target.tv_fund_data = Utils.findRequiredViewAsType(source, R.id.tv_fund_data, "field 'tv_fund_data'", TextView.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.rv_fund_data = Utils.findRequiredViewAsType(source, R.id.rv_fund_data, "field 'rv_fund_data'", RecyclerView.class);
    target.cl_auto_guide = Utils.findRequiredViewAsType(source, R.id.cl_auto_guide, "field 'cl_auto_guide'", ConstraintLayout.class);
    // iv_back has no activity field, so the view is kept only in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after the previous click. Near-simultaneous taps on any of these views reach onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the tapped view and must tell the eight ids apart itself, for
        // example by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fund_buy, "method 'onViewClicked'");
    viewFundBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_buy_sale, "method 'onViewClicked'");
    viewMoneyBuySale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_sale_tips, "method 'onViewClicked'");
    viewMoneySaleTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view is needed both as the activity's ImageView field and as a click target, so it
    // is looked up once for both.
    view = Utils.findRequiredView(source, R.id.iv_buy_tips, "field 'iv_buy_tips' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, naming the field in its message.
    target.iv_buy_tips = Utils.castView(view, R.id.iv_buy_tips, "field 'iv_buy_tips'", ImageView.class);
    viewBuyTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tv_timer' and method 'onViewClicked'");
    // Like iv_buy_tips, tv_timer must be a TextView for the field, or binding fails here.
    target.tv_timer = Utils.castView(view, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    viewTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sale is kept as viewSaleData. The field names here do not follow the ids.
    view = Utils.findRequiredView(source, R.id.tv_sale, "method 'onViewClicked'");
    viewSaleData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the eight click targets. Its listener is removed last in unbind.
    view = Utils.findRequiredView(source, R.id.btn_i_know, "method 'onViewClicked'");
    viewIKnow = view;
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
    // target is read into a local first, so this.target can be cleared before the activity's
    // fields are reset.
    DataItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirteen view fields the constructor set, including the two shared click views.
    target.tv_title = null;
    target.tv_total_money = null;
    target.tv_money_buy_sale = null;
    target.tv_useless_money = null;
    target.tv_get_money = null;
    target.tv_money_sale_tips = null;
    target.tv_wait_money = null;
    target.tv_fund_data = null;
    target.cl_top = null;
    target.iv_buy_tips = null;
    target.tv_timer = null;
    target.rv_fund_data = null;
    target.cl_auto_guide = null;

    // Each anonymous listener captured the activity. Removing it stops the view from keeping the
    // activity reachable through the listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFundBuy.setOnClickListener(null);
    viewFundBuy = null;
    viewMoneyBuySale.setOnClickListener(null);
    viewMoneyBuySale = null;
    viewMoneySaleTips.setOnClickListener(null);
    viewMoneySaleTips = null;
    // The view behind iv_buy_tips was nulled in the activity above but is still held here, so its
    // listener can be removed.
    viewBuyTips.setOnClickListener(null);
    viewBuyTips = null;
    viewTimer.setOnClickListener(null);
    viewTimer = null;
    viewSaleData.setOnClickListener(null);
    viewSaleData = null;
    viewIKnow.setOnClickListener(null);
    viewIKnow = null;
  }
}
