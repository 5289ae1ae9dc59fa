package com.cysano.adadapter;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One ad request: its type, the activity and container it shows in, the listener told of the
 * outcome, and the code id of the ad slot it loads from. The platform reads that id through the
 * getter of the request's type.
 */
public class AdInfo {

    private final int adType;
    private final Activity activity;
    private final ViewGroup container;
    private final String codeId;
    private final AdListener listener;

    public AdInfo(int adType, Activity activity, ViewGroup container, String codeId, AdListener listener) {
        this.adType = adType;
        this.activity = activity;
        this.container = container;
        this.codeId = codeId;
        this.listener = listener;
    }

    public int getAdType() {
        return adType;
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public AdListener getListener() {
        return listener;
    }

    public String getSplashCodeId() {
        return codeId;
    }

    public String getRewardCodeId() {
        return codeId;
    }

    public String getNativeCodeId() {
        return codeId;
    }

    public String getBannerCodeId() {
        return codeId;
    }
}
