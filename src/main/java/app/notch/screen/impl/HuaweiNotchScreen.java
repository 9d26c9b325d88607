/*
 * Reads the notch through static no-argument methods of a ROM class loaded by name, so the
 * reflection fails wherever that class is absent. Each failure becomes false or a null list.
 * getNotchRects builds one rectangle from the returned [width, height], centred horizontally on
 * the top edge.
 */
package app.notch.screen.impl;

import android.app.Activity;
import android.graphics.Rect;

import app.notch.screen.NotchScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Notch of Huawei and Honor ROMs before Android P, read through the ROM's HwNotchSizeUtil: a
 * notch of [width, height] centred at the top.
 */
public class HuaweiNotchScreen implements NotchScreen {
    /**
     * Looks up the named public static method with no parameters and invokes it with a null
     * receiver. Any lookup or invocation error is thrown to the caller.
     */
    public static Object call(String method) throws Exception {
        return Class.forName("com.huawei.android.util.HwNotchSizeUtil").getMethod(method).invoke(null);
    }

    @Override
    public boolean hasNotch(Activity activity) {
        try {
            // A missing class, a missing method or a non-Boolean result is caught below and read
            // as no notch.
            return (Boolean) call("hasNotchInScreen");
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void getNotchRects(Activity activity, NotchRectsCallback callback) {
        try {
            int[] size = (int[]) call("getNotchSize");
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // On a 1080-pixel-wide screen, a 300-wide notch starts at left 390 and ends at 690.
            int left = (screenWidth - size[0]) / 2;
            List<Rect> rects = new ArrayList<>();
            rects.add(new Rect(left, 0, left + size[0], size[1]));
            callback.onNotchRects(rects);
        } catch (Throwable e) {
            // Any failure, including a size array shorter than two, reports null instead of a
            // list.
            callback.onNotchRects(null);
        }
    }

    @Override
    public void release(Activity activity) {
    }
}
