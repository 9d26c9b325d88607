package cn.jiguang.api.utils;

import android.content.Context;

/** Stand-in for the JiGuang collection switch: it records whether collecting is allowed. */
public class JCollectionAuth {
    public static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
