package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for LitePal's application class (org.litepal), which no registry here serves: it hands
 * the application context to the object store.
 */
public class LitePalApplication extends Application {
    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        if (LitePal.helper != null) {
            LitePal.helper.close();
            LitePal.helper = null;
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
