package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

/**
 * Stand-in for the bfy ad SDK (com.bfy.adlibrary), an ad service that is not rebuilt. It records
 * its set-up and never has an ad to show, so every ad call reports that none is available and the
 * app's own fallback decides what follows. It never grants a reward by itself.
 */
public class BFYAdMethod {
    public static final int NO_AD = 20001;
    public static boolean initialised;
    public static String oaid;

    public static void initAd(Context context, String appKey, boolean debug, String configJson, boolean personal) {
        initialised = true;
        Log.i("BFYAdMethod", "initAd " + appKey);
    }

    public static void setOAID(String id) {
        oaid = id;
    }

    public static boolean isNotInitAd() {
        return !initialised;
    }

    public static boolean isTTInit() {
        return initialised;
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String channel, String configJson,
                                    boolean isSplash, String position, SplashAdCallBack callBack) {
        callBack.OnError(isSplash, "no ad available", NO_AD);
        callBack.skipNextPager();
    }

    public static void showRewardVideoAd(Activity activity, boolean isFirst, String channel, String configJson,
                                         RewardVideoAdCallBack callBack) {
        callBack.onErrorRewardVideo(true, "no ad available", NO_AD, false);
    }
}
