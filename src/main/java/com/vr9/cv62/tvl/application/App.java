/*
 * Sets up the application process. It installs multidex, decides whether to start the analytics,
 * push, crash-report and ad SDKs, reads the device OAID once, and watches activity lifecycles to
 * show SplashAdActivity when the user comes back to the app. The SDKs start in onCreate only when
 * the stored "app_version" preference equals the current version name; otherwise data collection
 * is switched off and initSdks is not called here. The lifecycle callbacks share activityCount,
 * inBackground and lastAdTime with checkAndUpdateInterval, so lastAdTime marks both when the app
 * went to the background and when the last ad was allowed.
 */
package com.vr9.cv62.tvl.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.SplashAdActivity;
import com.vr9.cv62.tvl.base.BaseActivity;

import lib.utils.core.common.AppInfoUtils;
import lib.utils.core.common.SpUtils;
import app.privacy.DateUtils;
import app.privacy.DeviceIdHelper;
import app.privacy.EventTracker;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {
    public boolean isReady, isSameVersion;
    public int state = -1;
    public static App instance;
    public static String tokenParam = "&token=YOUR_TOKEN";
    public static int launchCount = 0;
    public int activityCount = 0;
    public boolean inBackground = false;
    /**
     * When true, a return to the foreground neither tracks events nor shows an ad.
     */
    public boolean skipAdOnResume;

    public String channel = "chuanshanjia";
    public String mode = "1";
    /**
     * Epoch milliseconds, set when the app goes to the background and again when a foreground ad
     * is allowed.
     */
    public long lastAdTime = 0;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing multidex right after the base context is attached lets classes from secondary
        // dex files load before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned first so getInstance and the SDK setup below already see this
        // object.
        instance = this;
        BFYConfig.setApp(instance);
        isSameVersion = PreferenceUtil.getString("app_version", "").equals(AppInfoUtils.getVersionName());
        if (!isSameVersion) {
            JCollectionAuth.setAuth(instance, false);
        }
        // initSdks runs before initOaid, so it can only pass an OAID stored by an earlier launch,
        // never the one looked up now.
        if (isSameVersion) {
            initSdks();
        }
        initOaid();
        registerActivityCallbacks();
    }

    // 注册 Activity 生命周期回调
    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                activityCount++;

                // A count of 1 while inBackground is set means the first screen has started after
                // all of them had stopped; the cold start does not match because inBackground
                // begins false.
                if (activityCount == 1 && inBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    inBackground = false;

                    // A return that lands on a splash screen only clears the background flag and
                    // goes no further.
                    if (activity instanceof SplashActivity || activity instanceof SplashAdActivity) {
                        return;
                    }
                    if (skipAdOnResume) {
                        return;
                    }

                    EventTracker.trackEvent("back_home1");

                    // 检查30秒是否已经过去
                    if (checkAndUpdateInterval(30 * 1000)) {
                        return;
                    }
                    lastAdTime = System.currentTimeMillis();
                    // banAd is a one-shot switch: when set it is cleared here, and only this one
                    // return skips the ad.
                    if (PreferenceUtil.getBoolean("banAd", false)) {
                        PreferenceUtil.put("banAd", false);
                        return;
                    }
                    EventTracker.trackEvent("back_home2");
                    // 只有当 Activity 继承自 BaseActivity 才触发广告
                    if (activity instanceof BaseActivity) {
                        // The Handler posts to the main looper because lifecycle callbacks run on
                        // the main thread; the finishing check drops the launch if the screen
                        // closed during the 100 ms delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isFinishing()) {
                                    activity.startActivity(new Intent(activity, SplashAdActivity.class));
                                }
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityCount--;

                // inBackground makes this run once per trip, so later stops with the count at or
                // below zero leave lastAdTime unchanged.
                if (activityCount <= 0 && !inBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    inBackground = true;
                    lastAdTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    public final void initOaid() {
        // The lookup runs only while "oaid_" is empty; after one success or failure the key holds
        // the ID or the marker "error", so later launches skip it.
        if (SpUtils.getString("oaid_", "").equals("")) {
            DeviceIdHelper helper = new DeviceIdHelper(new DeviceIdHelper.IdCallback() {
                @Override
                public void onSuccess(@NonNull String oaid) {
                    SpUtils.putString("oaid_", oaid);
                }

                @Override
                public void onError(@NonNull String error) {
                    SpUtils.putString("oaid_", "error");
                }
            });
            helper.loadDeviceIds(this);
        }
    }

    /**
     * Returns true and changes nothing when fewer than times ms have passed since lastAdTime;
     * otherwise moves lastAdTime to now and returns false.
     */
    public final boolean checkAndUpdateInterval(int times) {
        long now = System.currentTimeMillis();
        if (now - lastAdTime < times) {
            return true; // 间隔不足，不执行任务
        } else {
            lastAdTime = now;
            return false; // 更新时间戳，继续执行其他逻辑
        }
    }


    /**
     * Returns the object stored in onCreate; it is null before the application has been created.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * 初始化其他第三方sdk
     */
    public void initSdks() {
        // Turns data collection on; onCreate turns it off when the stored version differs from the
        // current one.
        JCollectionAuth.setAuth(instance, true);
        JAnalyticsInterface.init(instance);
        JPushInterface.init(instance);
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false);

        String oaid = SpUtils.getString("oaid_", "");
        // The ad SDK gets the OAID only when a real ID was stored, not when the key is empty or
        // holds the "error" marker.
        if (!TextUtils.isEmpty(oaid) && !oaid.equals("error")) {
            BFYAdMethod.setOAID(oaid);
        }
        // The ad key is the app key with "_android" appended, passed with the config JSON from
        // DateUtils.
        BFYAdMethod.initAd(instance, AppInfoUtils.getAppKey() + "_android", true, DateUtils.getAdConfigJson(), false);
    }
}
