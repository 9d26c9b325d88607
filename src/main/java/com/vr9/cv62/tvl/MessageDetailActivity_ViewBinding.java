/*
 * Fills MessageDetailActivity's eight bound views from the root view and clears them again on
 * unbind; it wires no clicks because that activity attaches its own listeners through addClick.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  public MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required and typed, so a missing id or a view of another class raises an
    // exception naming the field during binding.
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_after_or_before = Utils.findRequiredViewAsType(source, R.id.tv_after_or_before, "field 'tv_after_or_before'", TextView.class);
    target.tv_day_distance = Utils.findRequiredViewAsType(source, R.id.tv_day_distance, "field 'tv_day_distance'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind call throws
    // IllegalStateException rather than repeating the work.
    this.target = null;

    target.csl_main = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_after_or_before = null;
    target.tv_day_distance = null;
    target.tv_unit = null;
    target.tv_note = null;
    target.tv_remind = null;
  }
}
