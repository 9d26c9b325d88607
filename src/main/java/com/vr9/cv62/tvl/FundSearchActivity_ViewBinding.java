/*
 * Connects FundSearchActivity's view fields to views found in the source view and routes cancel
 * clicks to onViewClicked; unbind undoes this and may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FundSearchActivity_ViewBinding implements Unbinder {
    public FundSearchActivity target;

    /**
     * Kept so unbind can remove the click listener set on the cancel view.
     */
    public View cancelView;

    @UiThread
    public FundSearchActivity_ViewBinding(FundSearchActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the message, if the id is missing or the view
        // has another type.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops clicks that come too close to one already handled before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_history_tips = Utils.findRequiredViewAsType(source, R.id.tv_history_tips, "field 'tv_history_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundSearchActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_list = null;
        target.etText = null;
        target.tvCancel = null;
        target.iv_screen = null;
        target.tv_history_tips = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
