/*
 * Assigns the holder's five chat views from the item view by id, throwing if any is missing or has
 * the wrong type, and unbind sets them back to null. The target reference is cleared first, so a
 * repeat unbind throws rather than clearing twice.
 */
package com.vr9.cv62.tvl.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class CreatePlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CreatePlanAdapter.ViewHolder target;

  @UiThread
  public CreatePlanAdapter$ViewHolder_ViewBinding(CreatePlanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The send and receive containers are both bound, since each bind shows one and hides the
    // other.
    target.lnReceiveState = Utils.findRequiredViewAsType(source, R.id.lnReceiveState, "field 'lnReceiveState'", LinearLayout.class);
    target.lnSendState = Utils.findRequiredViewAsType(source, R.id.lnSendState, "field 'lnSendState'", LinearLayout.class);
    target.tvReceiveContent = Utils.findRequiredViewAsType(source, R.id.tvReceiveContent, "field 'tvReceiveContent'", TextView.class);
    target.tvSendContent = Utils.findRequiredViewAsType(source, R.id.tvSendContent, "field 'tvSendContent'", TextView.class);
    // tv_char_history_value is bound for every row even though the adapter shows it only for some.
    target.tv_char_history_value = Utils.findRequiredViewAsType(source, R.id.tv_char_history_value, "field 'tv_char_history_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePlanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnReceiveState = null;
    target.lnSendState = null;
    target.tvReceiveContent = null;
    target.tvSendContent = null;
    target.tv_char_history_value = null;
  }
}
