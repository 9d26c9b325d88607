/*
 * Wires FundFragment to its layout. The constructor casts nine views into the fragment's fields
 * and gives cl_tips, cl_formerly, tv_crate_data, cl_tool_two and cl_fund_detail a debouncing
 * listener. unbind nulls all nine fields and removes the five listeners; after that,
 * FundFragment.reloadData returns early because tv_data_name is null. Calling unbind twice throws
 * IllegalStateException.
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

import com.vr9.cv62.tvl.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds FundFragment's views and sends five of them to onViewClicked. Each clickable view is kept
 * so unbind can remove its listener.
 */
public class FundFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; null means the bindings are gone.
     */
    public FundFragment target;
    /**
     * These point to the same views as the fragment's matching fields and are held here because
     * unbind nulls those fields before removing the listeners.
     */
    public View viewTips;
    public View viewFormerly;
    public View viewCreateData;
    public View viewFundDetail;
    public View viewToolTwo;

    /**
     * Must run on the UI thread. Each required lookup fails with a message naming the field if
     * source lacks the id.
     */
    @UiThread
    public FundFragment_ViewBinding(final FundFragment target, View source) {
        this.target = target;

        View view;
        target.tv_data_name = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'tv_data_name'", TextView.class);
        // Clickable fields are found as a plain View, cast to their field type, then given the
        // listener; castView fails if the layout uses a different type.
        view = Utils.findRequiredView(source, R.id.cl_tips, "field 'cl_tips' and method 'onViewClicked'");
        target.cl_tips = Utils.castView(view, R.id.cl_tips, "field 'cl_tips'", ConstraintLayout.class);
        viewTips = view;
        // doClick runs only for clicks the debouncer passes, and onViewClicked still applies
        // isFastClick on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_formerly, "field 'cl_formerly' and method 'onViewClicked'");
        target.cl_formerly = Utils.castView(view, R.id.cl_formerly, "field 'cl_formerly'", ConstraintLayout.class);
        viewFormerly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rv_fund_data, iv_screen and cl_fund_none are only looked up and get no listener.
        target.rv_fund_data = Utils.findRequiredViewAsType(source, R.id.rv_fund_data, "field 'rv_fund_data'", SwipeRecyclerView.class);
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_crate_data, "field 'tv_crate_data' and method 'onViewClicked'");
        target.tv_crate_data = Utils.castView(view, R.id.tv_crate_data, "field 'tv_crate_data'", TextView.class);
        viewCreateData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cl_fund_none = Utils.findRequiredViewAsType(source, R.id.cl_fund_none, "field 'cl_fund_none'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_tool_two, "field 'cl_tool_two' and method 'onViewClicked'");
        target.cl_tool_two = Utils.castView(view, R.id.cl_tool_two, "field 'cl_tool_two'", ConstraintLayout.class);
        viewToolTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A click here leads the fragment to startActivityForResult with request code 110.
        view = Utils.findRequiredView(source, R.id.cl_fund_detail, "field 'cl_fund_detail' and method 'onViewClicked'");
        target.cl_fund_detail = Utils.castView(view, R.id.cl_fund_detail, "field 'cl_fund_detail'", ConstraintLayout.class);
        viewFundDetail = view;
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
        FundFragment target = this.target;
        // A second call throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets reloadData see tv_data_name as null and skip its work.
        target.tv_data_name = null;
        target.cl_tips = null;
        target.cl_formerly = null;
        target.rv_fund_data = null;
        target.iv_screen = null;
        target.tv_crate_data = null;
        target.cl_fund_none = null;
        target.cl_tool_two = null;
        target.cl_fund_detail = null;

        // Listeners are removed through the references kept here, since the fragment's matching
        // fields were nulled above.
        viewTips.setOnClickListener(null);
        viewTips = null;
        viewFormerly.setOnClickListener(null);
        viewFormerly = null;
        viewCreateData.setOnClickListener(null);
        viewCreateData = null;
        viewFundDetail.setOnClickListener(null);
        viewFundDetail = null;
        viewToolTwo.setOnClickListener(null);
        viewToolTwo = null;
    }
}
