/*
 * Shows a splash ad as soon as the screen is created, using the same layout as the launch splash.
 * Back presses are ignored, so the screen closes only when the ad callback finishes it, returning
 * to the activity that launched it.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.utils.AdUtil;

import app.privacy.PagerSkipCallback;

public class SplashAdActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    public FrameLayout container;
    @Override
    public int getLayout() {
        return R.layout.activity_splash_main;
    }

    public final void loadAd() {
        Log.e("adaf", "111");
        AdUtil.showSplashAd(this, container, true, new PagerSkipCallback() {
            @Override
            public void skipNextPager() {
                finish();
            }
        });
    }


    @Override public void onBackPressed() {}

    @Override
    public void initView(Bundle savedInstanceState) {
        loadAd();
    }
}
