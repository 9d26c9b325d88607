/*
 * Splash screen that gates startup on privacy consent, then runs an update check and either waits
 * briefly or shows a splash ad before opening MainActivity. Consent is remembered per app version
 * in preferences. After consent, checkPermissionsAndProceed starts UpdateChecker, whose callback
 * picks either a fixed 1.5 s delay or a 10 s timer that polls every 500 ms for ad readiness.
 * goToMain is the single exit to MainActivity, and the navigated flag makes it return early when
 * the ad callback and the timer both fire.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.utils.AdUtil;

import com.blankj.utilcode.util.AppUtils;
import app.privacy.PagerSkipCallback;
import app.privacy.ActionListener;
import app.privacy.PrivacyDialog;
import app.privacy.UpdateChecker;

//闪屏页
public class SplashActivity extends BaseActivity {

    /**
     * Non-null only while ad polling runs; it is cancelled and cleared once the ad is requested,
     * so later ticks request nothing.
     */
    public CountDownTimer countDownTimer;
    public boolean navigated = false;


    @BindView(R.id.splash_container)
    public ViewGroup container;

    @Override
    public int getLayout() {
        return R.layout.activity_splash_main;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Together with the empty onBackPressed, this keeps the user from leaving the splash by
        // gesture.
        getSwipeBackLayout().setEnableGesture(false);

        // The privacy dialog is skipped only when the stored version is non-empty and equals
        // AppUtils.getAppVersionName(); any other value shows it again.
        String last_app_version = PreferenceUtil.getString("app_version", "");
        if (!TextUtils.isEmpty(last_app_version) && last_app_version.equals(AppUtils.getAppVersionName())) {
            // 当前版本已同意过隐私协议
            checkPermissionsAndProceed();
        } else {
            PrivacyDialog.showPrivacyDialog(this, new ActionListener() {
                @Override
                public void onAction() {
                    // SDKs are initialised only after consent, ahead of the ad polling that
                    // follows.
                    App.getInstance().initSdks();
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                    onPrivacyAgreed();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (container == null) {
            return;
        }
        // Android delivers empty arrays when a permission request is interrupted; only a completed
        // request with code 1315 resumes the flow.
        if (permissions.length != 0 && requestCode == 1315) {
            checkPermissionsAndProceed();
        }
    }

    public final void startAdCountdown() {
        // 10000 ms total with 500 ms ticks gives about 20 readiness checks; if none passes,
        // onFinish goes straight to MainActivity.
        countDownTimer = new CountDownTimer(10000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                    if (countDownTimer != null) {
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AdUtil.showSplashAd(SplashActivity.this, container, true, new PagerSkipCallback() {
                                    @Override
                                    public void skipNextPager() {
                                        goToMain();
                                    }
                                });
                            }
                        });
                        // Cancelling stops further ticks and also suppresses onFinish, so from
                        // here only the ad callback leads to goToMain.
                        countDownTimer.cancel();
                    }
                    countDownTimer = null;
                }
            }

            @Override
            public void onFinish() {
                goToMain();
            }
        }.start();
    }

    public final void onPrivacyAgreed() {
        checkPermissionsAndProceed();
    }
    @Override public void onBackPressed() {}

    public final void goToMain() {
        if (navigated) return;
        navigated = true;
        postEventBus(5, null);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }


    public final void checkPermissionsAndProceed() {
        UpdateChecker.checkUpdate(new UpdateChecker.ResultCallback() {
            @Override
            public void onResult(boolean alreadyUpdated) {
                if (App.getInstance().skipAdOnResume) {
                    // Handler() binds to the looper of the thread that creates it, so it is built
                    // inside runOnUiThread because the update callback's thread is not known here.
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    goToMain();
                                }
                            }, 1500L);
                        }
                    });
                } else {
                    SplashActivity.this.runOnUiThread(() -> startAdCountdown());
                }
            }
        });
    }

}
