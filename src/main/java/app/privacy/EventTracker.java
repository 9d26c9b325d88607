/*
 * Sends named count events to the analytics library, using the App instance as context, and logs
 * each key. Both methods return early when the key is null or the stored "app_version" preference
 * is empty or unset. trackEvent attaches the key to itself as a key/value pair.
 * trackEventWithExtra attaches one pair given by the caller and prints any exception instead of
 * throwing it.
 */
package app.privacy;

import android.util.Log;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件追踪器
 */
public class EventTracker {
    public static void trackEvent(String key) {
        if (key == null || PreferenceUtil.getString("app_version", "").equals("")) {
            return;
        }

        Event countEvent = new CountEvent(key);
        countEvent.addKeyValue(key, key);
        JAnalyticsInterface.onEvent(App.getInstance(), countEvent);
        Log.e("adfwz", key);
    }

    public static void trackEventWithExtra(String key, String extraKey, String extraValue) {
        if (key == null || PreferenceUtil.getString("app_version", "").equals("")) {
            return;
        }

        try {
            Map<String, String> extras = new HashMap<>();
            extras.put(extraKey, extraValue);
            Event countEvent = new CountEvent(key);
            countEvent.addExtMap(extras);
            JAnalyticsInterface.onEvent(App.getInstance(), countEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("adfwz", key);
    }
}
