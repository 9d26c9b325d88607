/*
 * True only when the current configuration reports portrait. Landscape and undefined orientations
 * give false.
 */
package app.notch.screen.util;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenUtil {
    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
