package app.privacy;

/**
 * Outcome of a reward ad: onRewardShow once the video shows, onRewardResult with whether the
 * reward is granted.
 */
public interface RewardCallback {
    void onRewardShow();

    void onRewardResult(boolean rewardGranted);
}
