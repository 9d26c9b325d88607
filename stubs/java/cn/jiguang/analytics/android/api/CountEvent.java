package cn.jiguang.analytics.android.api;

/** Stand-in for a JiGuang analytics count event. */
public class CountEvent extends Event {
    public CountEvent(String key) {
        super(key);
    }
}
