package lib.ui.bar;

import android.app.Activity;
import android.view.WindowManager;

/** Stand-in for the renamed status bar library: hides the status bar through the window. */
public class ImmersionBar {
    public Activity activity;

    public ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public ImmersionBar hideBar(BarHideFlag flag) {
        if (flag == BarHideFlag.FLAG_HIDE_STATUS_BAR) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return this;
    }
}
