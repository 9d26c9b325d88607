package lib.utils.core.common;

import com.blankj.utilcode.util.SPUtils;

/** Stand-in for the renamed utility library's preference helper; AndroidUtilCode does the work. */
public class SpUtils {
    public static String getString(String key, String defValue) {
        return SPUtils.getInstance().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }
}
