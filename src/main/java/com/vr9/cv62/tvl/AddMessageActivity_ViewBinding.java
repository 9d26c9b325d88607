/*
 * Looks up seven views of AddMessageActivity under a given root and assigns them to the activity's
 * fields. It fails on the first id that is missing or of the wrong class. unbind later clears
 * those same fields. The binding holds the activity until unbind, and unbind may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds AddMessageActivity's views. Its clicks are set by the activity itself through addClick.
 */
public class AddMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks a binding already released.
   */
  public AddMessageActivity target;

  @UiThread
  public AddMessageActivity_ViewBinding(AddMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the stated class. A
    // layout change that drops or retypes one of these views therefore fails when binding, not on
    // first use.
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.lnMainBackground = Utils.findRequiredViewAsType(source, R.id.lnMainBackground, "field 'lnMainBackground'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMessageActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the activity even though the
    // activity's own fields are reset next.
    this.target = null;

    target.cl_top = null;
    target.etName = null;
    target.lnMainBackground = null;
    target.tvDate = null;
    target.tvRemind = null;
    target.tvNote = null;
    target.recyclerView = null;
  }
}
