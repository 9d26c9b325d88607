/*
 * Reads the package name from the App singleton's instance.
 */
package app.common;

import com.vr9.cv62.tvl.application.App;

public class AppInfo {
    public static String getPackageName() {
        return App.getInstance().getPackageName();
    }
}
