/*
 * Connects HistoryValueActivity's three view fields to views found in the source view and routes
 * back-button clicks to onViewClicked; unbind clears them and may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryValueActivity_ViewBinding implements Unbinder {
    public HistoryValueActivity target;

    /**
     * The back view has no field on the activity, so this reference is the only way unbind can
     * reach it to remove the listener.
     */
    public View backView;

    @UiThread
    public HistoryValueActivity_ViewBinding(HistoryValueActivity target, View source) {
        this.target = target;

        // Throws, naming the field in the message, if the id is missing or the view is of another
        // type.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.rv_history_value = Utils.findRequiredViewAsType(source, R.id.rv_history_value, "field 'rv_history_value'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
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
        HistoryValueActivity target = this.target;
        // Throws on a second call, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_screen = null;
        target.rv_history_value = null;
        target.tv_title = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
