package com.cysano.adadapter;

import android.app.Application;

/**
 * One ad platform behind the ad module: initialises its SDK, loads and shows the ad an AdInfo
 * describes, and drops what it holds.
 */
public interface IAdManager {

    void initAdSdk(Application application, String appId, String appName, boolean isDebug);

    void showAd(AdInfo adInfo);

    void showVideoAd(AdInfo adInfo);

    void destroyAd();
}
