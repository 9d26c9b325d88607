/*
 * Connects MottoActivity's iv_back view to its onViewClicked handler through a debouncing listener
 * and removes that listener on unbind; it fills no fields on the activity.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MottoActivity_ViewBinding implements Unbinder {
    public MottoActivity target;
    public View viewBack;

    @UiThread
    public MottoActivity_ViewBinding(final MottoActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup throws, naming the method, when iv_back is absent; the view is kept
        // so unbind can detach its listener.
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
        MottoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
