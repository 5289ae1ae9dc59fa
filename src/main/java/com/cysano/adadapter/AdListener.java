package com.cysano.adadapter;

/**
 * Outcome of an ad request. Every callback is optional.
 */
public interface AdListener {

    default void onAdLoaded(AdInfo adInfo) {
    }

    default void onAdFailed(int code, String msg, AdInfo adInfo) {
    }

    default void onAdTimeout(AdInfo adInfo) {
    }

    default void onAdCached(AdInfo adInfo) {
    }

    default void onAdShow(AdInfo adInfo) {
    }

    default void onAdClicked(AdInfo adInfo) {
    }

    default void onAdSkipped(AdInfo adInfo) {
    }

    default void onAdComplete(AdInfo adInfo) {
    }

    default void onAdClosed(AdInfo adInfo) {
    }

    default void onRewarded(AdInfo adInfo) {
    }

    // The callbacks below are named by listeners written for other ad platforms; TtAdManager
    // reports through the ones above.

    default void onAdShown(AdInfo adInfo) {
    }

    default void onAdOpened(AdInfo adInfo) {
    }

    default void onAdLeftApplication(AdInfo adInfo) {
    }

    default void onAdImpression(AdInfo adInfo) {
    }

    default void onAdRequested(AdInfo adInfo) {
    }

    default void onAdDismissed(AdInfo adInfo) {
    }
}
