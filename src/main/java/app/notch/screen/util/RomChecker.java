/*
 * Matches a maker name, ignoring case, against Build.MANUFACTURER and against Build.BRAND. A
 * device passes when either field equals the name, and each named check passes a fixed lowercase
 * name to is.
 */
package app.notch.screen.util;

import android.os.Build;

/**
 * Tells the device maker from Build's manufacturer and brand.
 */
public class RomChecker {
    public static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHuawei() {
        return is("huawei");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isHonor() {
        return is("honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi");
    }
}
