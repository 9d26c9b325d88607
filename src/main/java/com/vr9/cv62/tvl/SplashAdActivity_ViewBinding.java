/*
 * ButterKnife binding: the constructor stores SplashAdActivity's splash container from source, and
 * unbind clears it again, so each instance can unbind only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the splash ad container of SplashAdActivity, which must be a FrameLayout.
 */
public class SplashAdActivity_ViewBinding implements Unbinder {
  public SplashAdActivity target;

  @UiThread
  public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
    this.target = target;

    // Fails if the view is absent or is not a FrameLayout, so the layout's splash_container must
    // be one.
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdActivity target = this.target;
    // Target is nulled before the field, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
