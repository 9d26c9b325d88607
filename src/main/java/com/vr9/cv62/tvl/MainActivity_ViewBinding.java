/*
 * Binds MainActivity's views from the given root view and wires three row containers to its
 * onViewClicked handler, then undoes both on unbind. The constructor fills the activity's fields
 * and keeps each clicked view in its own field so unbind can later detach the listener. Unbind can
 * run only once, since it throws after the target has been cleared.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;
    public View viewMainBeats;
    public View viewMainRhythm;
    public View viewMainSetting;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is absent from the
        // layout or, for the typed form, the view has another class, so a layout mismatch surfaces
        // at bind time rather than as a later null.
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        target.rbt_main_beats = Utils.findRequiredViewAsType(source, R.id.rbt_main_beats, "field 'rbt_main_beats'", RadioButton.class);
        target.rbt_main_rhythm = Utils.findRequiredViewAsType(source, R.id.rbt_main_rhythm, "field 'rbt_main_rhythm'", RadioButton.class);
        target.rbt_main_setting = Utils.findRequiredViewAsType(source, R.id.rbt_main_setting, "field 'rbt_main_setting'", RadioButton.class);
        target.btn_test = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btn_test'", Button.class);
        // All three containers send clicks to the same onViewClicked, which must tell them apart
        // by view id; the debouncing listener drops rapid repeat taps before they reach it.
        view = Utils.findRequiredView(source, R.id.rl_main_beats, "method 'onViewClicked'");
        viewMainBeats = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_rhythm, "method 'onViewClicked'");
        viewMainRhythm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
        viewMainSetting = view;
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
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewTag = null;
        target.iv_new_update = null;
        target.rbt_main_beats = null;
        target.rbt_main_rhythm = null;
        target.rbt_main_setting = null;
        target.btn_test = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the activity through the anonymous listeners.
        viewMainBeats.setOnClickListener(null);
        viewMainBeats = null;
        viewMainRhythm.setOnClickListener(null);
        viewMainRhythm = null;
        viewMainSetting.setOnClickListener(null);
        viewMainSetting = null;

        this.target = null;
    }
}
