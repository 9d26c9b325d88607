package lib.utils.core.common;

import com.blankj.utilcode.util.SizeUtils;

/** Stand-in for the renamed utility library's density helper; AndroidUtilCode does the work. */
public class DensityUtil {
    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
