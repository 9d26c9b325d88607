/*
 * Wraps the ad library's splash and rewarded-video calls and a modal loading dialog. showRewardAd
 * checks the activity, the skip flag and connectivity, then shows the loading layer, starts a
 * six-second timeout in adTimer and requests the video. Whichever comes first, the show callback
 * or the timeout, dismisses the loading layer. adStatus, adTimer and loadingLayer are static and
 * shared by every call, so only the latest timer and loading layer are tracked. Both ad methods
 * call the caller's callback at once when App's skipAdOnResume is set.
 */
package com.vr9.cv62.tvl.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;

import app.privacy.PagerSkipCallback;
import app.privacy.DateUtils;
import app.privacy.EventTracker;
import app.privacy.RewardCallback;

import per.goweii.anylayer.AnyLayer;

public class AdUtil {
    /**
     * Starts at 0. The show and close callbacks reset it to 0, and a timeout that finds no match
     * sets it to 1.
     */
    public static int adStatus;

    /**
     * Timeout for the latest showRewardAd call. The show callback cancels it, so onFinish runs
     * only when no video showed within six seconds.
     */
    public static CountDownTimer adTimer;
    public static AnyLayer loadingLayer;
    /**
     * Dismisses only the layer stored by the last showLoading call, and does nothing if none was
     * shown.
     */
    public static void dismissLoading(){
        if (loadingLayer!=null){
            loadingLayer.dismiss();
        }
    }

    /**
     * Returns true only when context is non-null, an active network exists and it reports itself
     * available. A null context or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) //context不为空的时候
        {
            //获取手机所有连接管理对象(包括对wi-fi,net等连接的管理)
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取网络连接管理的对象
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) //如果info不为空的时候
            {
                if (info.isAvailable()) return true;
            }
        }
        return false;
    }


    public static void showSplashAd(final Activity activity, ViewGroup adContainer, boolean isSplash, final PagerSkipCallback callback){
        // A finishing activity returns without calling callback, so the caller never gets
        // skipNextPager from this call.
        if (activity.isFinishing()){
            return;
        }
        // With the skip flag set, no ad is requested and the caller moves on at once.
        if (App.getInstance().skipAdOnResume){
            callback.skipNextPager();
            return;
        }
        EventTracker.trackEvent("splash_ad_1");
        BFYAdMethod.showSplashAd(activity,adContainer, App.getInstance().channel, DateUtils.getAdConfigJson(), isSplash, "one", new SplashAdCallBack() {
            @Override
            public void OnClick() {
            }

            @Override
            public void OnError(boolean splashAd, String message, int code) {
                EventTracker.trackEventWithExtra("splash_ad_2",message,"code="+code);
            }

            @Override
            public void OnShow(boolean splashAd) {
                EventTracker.trackEvent("splash_ad_3");
            }


            // Apart from the skip flag, this is the only path that reaches the caller's callback.
            // OnError and OnShow only record events.
            @Override
            public void skipNextPager() {
                callback.skipNextPager();
            }

        });
    }



    public static void showRewardAd(Activity activity, String text, boolean isFirst, RewardCallback callback){
        if (activity.isFinishing()){
            return;
        }
        if (App.getInstance().skipAdOnResume){
            callback.onRewardResult(true);
            return;
        }
        // When offline, a toast is shown and neither callback method runs.
        if (!isNetworkAvailable(activity)){
            DateUtils.showToast(activity,"\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u8fde\u63a5\u7f51\u7edc\uff01");
            return;
        }
        showLoading(activity,text);
        // 获取时间超时定时器
        adTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910","l: "+millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                dismissLoading();
                try {
                    // With isFirst true the match value is 1, otherwise 2. Example with isFirst
                    // true: the first timeout finds 0, shows a toast and sets 1. A second timeout
                    // in a row finds 1, resets to 0 and grants the reward.
                    if (adStatus == (isFirst ? 1 : 2)) {
                        adStatus = 0;
                        callback.onRewardResult(true);//默认广告给奖励
                    } else {
                        DateUtils.showToast(activity,"\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                        adStatus = 1;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        adTimer.start();
        EventTracker.trackEvent("ad1");
        BFYAdMethod.showRewardVideoAd(activity, true, "chuanshanjia", DateUtils.getAdConfigJson(), new RewardVideoAdCallBack() {
            @Override
            public void onCloseRewardVideo(boolean isComplete) {
                // banAd is stored as true on show and false again here on close.
                PreferenceUtil.put("banAd",false);
                if (isComplete)
                    EventTracker.trackEvent("ad3");
                // The result is posted 100 ms later on this thread's looper, along with the reset
                // of adStatus to 0. isComplete is passed through as the reward result.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adStatus = 0;
                        callback.onRewardResult(isComplete);
                    }
                }, 100);
            }

            @Override
            public void onShowRewardVideo(boolean suc) {
                EventTracker.trackEvent("ad2");
                PreferenceUtil.put("banAd",true);
                callback.onRewardShow();
                // UI work runs on the main thread. Cancelling the timer here stops the timeout
                // from also granting a reward or showing a toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adStatus = 0;
                        if (adTimer!=null)
                            adTimer.cancel();
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onErrorRewardVideo(boolean isShowFailed, String message, int codemsg, boolean isSkip) {
                // Load failures that aren't show failures are ignored, so the loading layer and
                // timer stay up until the timeout. Code 20001 is only recorded as an event.
                if (!isShowFailed) {
                    return;
                }
                if (codemsg==20001){
                    EventTracker.trackEvent("ad4");
                }
            }
            @Override
            public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int extraCode, String extraMessage) {

            }

        });
    }


    public static void showLoading(Context context, String text){
        // Replaces loadingLayer. The layer can't be closed by tapping outside or pressing Back,
        // only through dismissLoading.
        loadingLayer = AnyLayer.with(context)
                .contentView(R.layout.dialog_loading_ad)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                .bindData(layer -> {
                    TextView tv_text = layer.getView(R.id.tv_text);
                    // An empty text keeps the layout's own text. A null text throws here.
                    if (!text.equals("")){
                        tv_text.setText(text);
                    }
                    ImageView imageView = layer.getView(R.id.ivLoading);
                    // Spins the icon a full turn around its centre every second, at a linear rate
                    // and without end.
                    Animation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1000);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    imageView.startAnimation(rotateAnimation);
                });
        loadingLayer.show();
    }
}
