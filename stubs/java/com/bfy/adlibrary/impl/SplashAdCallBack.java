package com.bfy.adlibrary.impl;

/** Stand-in for the bfy ad SDK's splash ad callback. */
public interface SplashAdCallBack {
    void OnClick();

    void OnError(boolean splashAd, String message, int code);

    void OnShow(boolean splashAd);

    void skipNextPager();
}
