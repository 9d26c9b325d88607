package com.bfy.adlibrary.impl;

/** Stand-in for the bfy ad SDK's reward video callback. */
public interface RewardVideoAdCallBack {
    void onCloseRewardVideo(boolean isComplete);

    void onShowRewardVideo(boolean success);

    void onErrorRewardVideo(boolean isShowFailed, String message, int code, boolean isSkip);

    void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int extraCode, String extraMessage);
}
