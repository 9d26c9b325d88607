/*
 * Connects MottoFragment to its inflated layout. The constructor finds the three required views,
 * stores them on the fragment and sends debounced clicks on ivAdd to onViewClicked. unbind
 * reverses this by nulling the fields and removing the listener.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class MottoFragment_ViewBinding implements Unbinder {
  public MottoFragment target;

  public View viewIvAdd;

  @UiThread
  public MottoFragment_ViewBinding(MottoFragment target, View source) {
    this.target = target;

    View view;
    // ivAdd is both a field and a click target, so one lookup serves both. The view is also kept
    // in viewIvAdd so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMessageItem = Utils.findRequiredViewAsType(source, R.id.rvMessageItem, "field 'rvMessageItem'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MottoFragment target = this.target;
    // A second unbind call throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.rvMessageItem = null;
    target.tvTitle = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
