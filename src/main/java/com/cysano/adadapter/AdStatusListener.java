package com.cysano.adadapter;

/**
 * Load, show, download and dislike status of an ad request, reported besides its AdListener
 * callbacks. Every callback is optional.
 */
public interface AdStatusListener {

    default void onLoadFailed(int code, String msg, AdInfo adInfo) {
    }

    default void onShowFailed(int code, String msg, AdInfo adInfo) {
    }

    default void onDownloadIdle(AdInfo adInfo) {
    }

    default void onDownloadActive(String fileName, String appName, AdInfo adInfo) {
    }

    default void onDownloadPaused(String fileName, String appName, AdInfo adInfo) {
    }

    default void onDownloadFailed(String fileName, String appName, AdInfo adInfo) {
    }

    default void onDownloadFinished(String fileName, String appName, AdInfo adInfo) {
    }

    default void onAppInstalled(String fileName, String appName, AdInfo adInfo) {
    }

    default void onDislikeSelected(int position, String value, AdInfo adInfo) {
    }

    default void onDislikeCancel(AdInfo adInfo) {
    }
}
