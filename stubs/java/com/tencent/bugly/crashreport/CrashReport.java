package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bugly's crash reporting: the served package reports to Bugly's servers as soon as
 * it starts, and no outside host can be reached here, so set-up is only logged.
 */
public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "initCrashReport " + appId);
    }
}
