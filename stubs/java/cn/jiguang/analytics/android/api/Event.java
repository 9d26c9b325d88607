package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for a JiGuang analytics event: a key with its values. */
public abstract class Event {
    public final String key;
    public final Map<String, String> values = new LinkedHashMap<>();

    public Event(String key) {
        this.key = key;
    }

    public Event addKeyValue(String name, String value) {
        values.put(name, value);
        return this;
    }

    public Event addExtMap(Map<String, String> extras) {
        values.putAll(extras);
        return this;
    }
}
