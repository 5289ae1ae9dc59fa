// Stand-in for the ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk, not served by any
// registry).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A loaded reward video. The stand-in never delivers one.
 */
public interface TTRewardVideoAd {

    void showRewardVideoAd(Activity activity);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
