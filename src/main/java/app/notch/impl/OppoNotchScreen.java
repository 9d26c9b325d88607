/*
 * Reads notch data through vendor-specific hooks. hasNotch checks a package manager feature flag,
 * getSystemProperty reads a system property by reflection on android.os.SystemProperties, and
 * getNotchRects parses that property into a single Rect for the current orientation. Every failure
 * is swallowed and turns into false, an empty string or a null rect list.
 */
package app.notch.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;

import app.notch.screen.NotchScreen;
import app.notch.screen.util.ScreenUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * oppo 机型刘海屏工具类
 */
@TargetApi(Build.VERSION_CODES.O)
public class OppoNotchScreen implements NotchScreen {

    public static String getSystemProperty() {
        // Stays empty if the class or method is missing or the call fails, and getNotchRects
        // treats an empty value as no notch.
        String str = "";
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // get is static, so it is invoked without an instance.
            str = (String) get.invoke(null, "ro.oppo.screen.heteromorphism");
        } catch (Throwable throwable) {
        }
        return str;
    }

    @Override
    public boolean hasNotch(Activity activity) {
        boolean ret = false;
        try {
            // Any exception from the lookup leaves ret false.
            ret = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Throwable e) {
        }
        return ret;
    }

    @Override
    public void getNotchRects(Activity activity, NotchScreen.NotchRectsCallback callback) {
        // Expects two points as "x,y:x,y". Portrait uses them as given, and landscape swaps each
        // point's coordinates. For example, "10,0:90,80" gives Rect(10,0,90,80) in portrait and
        // Rect(0,10,80,90) in landscape. An empty property reports null.
        try {
            String property = getSystemProperty();
            // Malformed text, such as a missing ':' or ',' or a non-numeric part, throws inside
            // this block and lands in the catch, which reports null.
            if (!TextUtils.isEmpty(property)) {
                String[] array = property.split(":");
                String[] leftPoint = array[0].split(",");
                String[] rightPoint = array[1].split(",");
                Rect rect = null;
                int left;
                int top;
                int right;
                int bottom;
                if (ScreenUtil.isPortrait(activity)) {
                    left = Integer.valueOf(leftPoint[0]);
                    top = Integer.valueOf(leftPoint[1]);
                    right = Integer.valueOf(rightPoint[0]);
                    bottom = Integer.valueOf(rightPoint[1]);
                } else {
                    left = Integer.valueOf(leftPoint[1]);
                    top = Integer.valueOf(leftPoint[0]);
                    right = Integer.valueOf(rightPoint[1]);
                    bottom = Integer.valueOf(rightPoint[0]);
                }
                rect = new Rect(left, top, right, bottom);
                List<Rect> list = new ArrayList<>();
                list.add(rect);
                // Called inside the try, so an exception thrown by the callback itself is also
                // caught and leads to a second call with null.
                callback.onNotchRects(list);
            } else {
                callback.onNotchRects(null);
            }
        } catch (Throwable e) {
            callback.onNotchRects(null);
        }
    }

    /**
     * Holds no state, so there is nothing to release.
     */
    @Override
    @Deprecated
    public void release(Activity activity) {
    }
}
