package lib.utils.core.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the renamed utility library's app info helper; AndroidUtilCode does the work. The
 * app key is the manifest meta-data "APP_KEY".
 */
public class AppInfoUtils {
    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    public static String getAppKey() {
        Application app = Utils.getApp();
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("APP_KEY", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
