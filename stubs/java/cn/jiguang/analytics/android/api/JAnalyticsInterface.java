package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

/** Stand-in for the JiGuang analytics service, which is not rebuilt: events are logged. */
public class JAnalyticsInterface {
    public static void init(Context context) {
        Log.i("JAnalytics", "init");
    }

    public static void onEvent(Context context, Event event) {
        Log.i("JAnalytics", event.key + " " + event.values);
    }
}
