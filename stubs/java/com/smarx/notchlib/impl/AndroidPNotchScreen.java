package com.smarx.notchlib.impl;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import app.notch.screen.NotchScreen;

/**
 * Stand-in for the notch library's Android P implementation (com.smarx.notchlib), which no
 * registry here serves: the notch is the window's DisplayCutout.
 */
public class AndroidPNotchScreen implements NotchScreen {
    public DisplayCutout cutout(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    @Override
    public boolean hasNotch(Activity activity) {
        return cutout(activity) != null;
    }

    @Override
    public void getNotchRects(Activity activity, NotchRectsCallback callback) {
        DisplayCutout cutout = cutout(activity);
        callback.onNotchRects(cutout == null ? null : cutout.getBoundingRects());
    }

    @Override
    public void release(Activity activity) {
        // Nothing is held between calls.
    }
}
