/*
 * Picks one NotchScreen implementation for the device and wraps it in a callback-based notch
 * query. createScreen runs once, when the singleton INSTANCE is built, and chooses by API level
 * and ROM. checkNotch asks that implementation for notch rectangles and turns the answer into a
 * NotchInfo, while release forwards cleanup to it.
 */
package app.notch;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;

import com.smarx.notchlib.impl.AndroidPNotchScreen;

import app.notch.screen.NotchScreen;
import app.notch.screen.impl.XiaomiNotchScreen;
import app.notch.screen.impl.HuaweiNotchScreen;
import app.notch.impl.OppoNotchScreen;
import app.notch.screen.util.RomChecker;

import java.util.List;

public class NotchScreenHelper {

    public static final NotchScreenHelper INSTANCE = new NotchScreenHelper();
    public final NotchScreen screen = createScreen();

    public static NotchScreenHelper getInstance() {
        return INSTANCE;
    }

    /**
     * On API 28 and up the platform implementation is used. On 26 and 27 the first matching ROM
     * check decides, and Honor shares the Huawei class. Anything else gets null.
     */
    public final NotchScreen createScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new AndroidPNotchScreen();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomChecker.isHuawei()) {
                return new HuaweiNotchScreen();
            } else if (RomChecker.isOppo()) {
                return new OppoNotchScreen();
            } else if (RomChecker.isHonor()) {
                return new HuaweiNotchScreen();
            } else if (RomChecker.isXiaomi()) {
                return new XiaomiNotchScreen();
            }
        }
        return null;
    }

    public void release(Activity activity) {
        if (screen != null) {
            screen.release(activity);
        }
    }

    public void checkNotch(final Activity activity, final NotchScreen.NotchInfoCallback callback) {
        final NotchScreen.NotchInfo notchInfo = new NotchScreen.NotchInfo();
        // When screen is null or reports no notch, the callback gets notchInfo as it was
        // constructed. A null or empty rect list leaves it untouched as well.
        if (screen != null && screen.hasNotch(activity)) {
            screen.getNotchRects(activity, new NotchScreen.NotchRectsCallback() {
                @Override
                public void onNotchRects(List<Rect> rects) {
                    if (rects != null && rects.size() > 0) {
                        notchInfo.hasNotch = true;
                        notchInfo.notchRects = rects;
                    }
                    callback.onNotchInfo(notchInfo);
                }
            });
        } else {
            callback.onNotchInfo(notchInfo);
        }
    }
}
