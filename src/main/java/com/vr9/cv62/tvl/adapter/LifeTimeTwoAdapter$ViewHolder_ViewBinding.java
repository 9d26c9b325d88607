/*
 * Looks up the holder's card container and three text views by id in the item view, throwing at
 * bind time if any is missing or has the wrong type. unbind nulls the target and then each field,
 * and a second call throws because the target is already null.
 */
package com.vr9.cv62.tvl.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class LifeTimeTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LifeTimeTwoAdapter.ViewHolder target;

  @UiThread
  public LifeTimeTwoAdapter$ViewHolder_ViewBinding(LifeTimeTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDateBefore = Utils.findRequiredViewAsType(source, R.id.tvDateBefore, "field 'tvDateBefore'", TextView.class);
    // rlItem is the card whose background and click listener the adapter sets.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeTimeTwoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvDateBefore = null;
    target.rlItem = null;
  }
}
