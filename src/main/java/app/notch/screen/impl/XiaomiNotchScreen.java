/*
 * Detects the notch from a system property read by reflection on android.os.SystemProperties. It
 * sizes the notch from the platform's notch_width and notch_height dimension resources.
 * getNotchRects gives one rectangle centred horizontally on the top edge, or null when either
 * resource is missing.
 */
package app.notch.screen.impl;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;

import app.notch.screen.NotchScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Notch of Xiaomi ROMs before Android P: the ROM sets ro.miui.notch to 1 and gives the notch's
 * size as the system dimensions notch_width and notch_height, centred at the top.
 */
public class XiaomiNotchScreen implements NotchScreen {
    @Override
    public boolean hasNotch(Activity activity) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // The default value is 0, so a missing property means no notch. Only the value 1
            // counts, and any reflection error also yields false.
            return (Integer) properties.getMethod("getInt", String.class, int.class).invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void getNotchRects(Activity activity, NotchRectsCallback callback) {
        Resources res = activity.getResources();
        int widthId = res.getIdentifier("notch_width", "dimen", "android");
        int heightId = res.getIdentifier("notch_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown resource. Without these dimensions, the callback
        // gets null rather than a zero-sized rectangle.
        if (widthId == 0 || heightId == 0) {
            callback.onNotchRects(null);
            return;
        }
        int width = res.getDimensionPixelSize(widthId);
        // With a 1080-pixel-wide screen and a notch width of 560, left is 260 and the right edge
        // is 820.
        int left = (res.getDisplayMetrics().widthPixels - width) / 2;
        List<Rect> rects = new ArrayList<>();
        rects.add(new Rect(left, 0, left + width, res.getDimensionPixelSize(heightId)));
        callback.onNotchRects(rects);
    }

    @Override
    public void release(Activity activity) {
    }
}
