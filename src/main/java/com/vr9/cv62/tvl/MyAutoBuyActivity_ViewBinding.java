/*
 * Fills MyAutoBuyActivity's three bound views and routes clicks on iv_back and tv_add_auto to its
 * single onViewClicked handler, then reverses all of this on unbind. The two clicked views are
 * kept in fields so their listeners can be removed later. Unbind throws if called again after the
 * target has been cleared.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAutoBuyActivity_ViewBinding implements Unbinder {
    public MyAutoBuyActivity target;
    public View viewBack;
    public View viewAddAuto;

    @UiThread
    public MyAutoBuyActivity_ViewBinding(final MyAutoBuyActivity target, View source) {
        this.target = target;

        View view;
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.rv_auto_buy_data = Utils.findRequiredViewAsType(source, R.id.rv_auto_buy_data, "field 'rv_auto_buy_data'", RecyclerView.class);
        target.cl_fund_none = Utils.findRequiredViewAsType(source, R.id.cl_fund_none, "field 'cl_fund_none'", ConstraintLayout.class);
        // Both listeners call the same handler, which switches on the view id; the debouncing
        // wrapper filters rapid repeats before the activity's own isFastClick check.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_auto, "method 'onViewClicked'");
        viewAddAuto = view;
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
        MyAutoBuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_screen = null;
        target.rv_auto_buy_data = null;
        target.cl_fund_none = null;

        // Removing the listeners before dropping the references keeps the views from holding the
        // activity after unbind.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAddAuto.setOnClickListener(null);
        viewAddAuto = null;

        this.target = null;
    }
}
