package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/** Stand-in for the JPush service, which is not rebuilt: set-up is logged. */
public class JPushInterface {
    public static void init(Context context) {
        Log.i("JPush", "init");
    }
}
