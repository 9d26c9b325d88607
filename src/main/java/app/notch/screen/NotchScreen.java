/*
 * Defines one way of finding a notch. hasNotch answers at once, while getNotchRects hands the
 * notch areas to a NotchRectsCallback. NotchInfo pairs both answers for a NotchInfoCallback.
 */
package app.notch.screen;

import android.app.Activity;
import android.graphics.Rect;

import java.util.List;

/**
 * One way of finding a screen's notch.
 */
public interface NotchScreen {
    boolean hasNotch(Activity activity);

    void getNotchRects(Activity activity, NotchRectsCallback callback);

    void release(Activity activity);

    interface NotchRectsCallback {
        void onNotchRects(List<Rect> rects);
    }

    interface NotchInfoCallback {
        void onNotchInfo(NotchInfo notchInfo);
    }

    class NotchInfo {
        public boolean hasNotch;
        public List<Rect> notchRects;
    }
}
