/*
 * Binds the holder's two ImageView fields from the item view by id, failing at construction if a
 * view is missing or has the wrong type. unbind clears those fields and the target so the views
 * can be released.
 */
package com.vr9.cv62.tvl.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class BorderColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BorderColorAdapter.ViewHolder target;

  @UiThread
  public BorderColorAdapter$ViewHolder_ViewBinding(BorderColorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img_frame = Utils.findRequiredViewAsType(source, R.id.img_frame, "field 'img_frame'", ImageView.class);
    target.img_grid = Utils.findRequiredViewAsType(source, R.id.img_grid, "field 'img_grid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorderColorAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_frame = null;
    target.img_grid = null;
  }
}
