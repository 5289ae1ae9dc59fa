package com.cysano.common;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;

import com.cysano.adadapter.AdConfig;
import com.cysano.adadapter.AdInfo;
import com.cysano.adadapter.AdListener;
import com.cysano.adadapter.AdStatusListener;
import com.cysano.adadapter.IAdManager;
import com.cysano.common.config.CommonConfig;
import com.cysano.ttad.TtAdManager;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.event.ActivityDestroyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The app's way to its ads: builds an AdInfo for each request and hands it to TtAdManager, whose
 * outcome reaches the caller's AdListener. The ad ids are string resources.
 */
public class AdManager {

    public static final int AD_TYPE_SPLASH = 8;
    public static final int AD_TYPE_BANNER = 9;

    private static AdManager instance;

    private IAdManager adAdapter = new TtAdManager();

    private boolean sdkInitialised = false;

    private AdManager() {
        EventBus.getDefault().register(this);
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Initialises the ad SDK unless that has been done; every load calls it too.
     */
    public void init(Application application) {
        if (sdkInitialised) {
            return;
        }
        sdkInitialised = true;
        AdConfig.channel = CommonConfig.channel;
        boolean debug = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        adAdapter.initAdSdk(application, application.getString(R.string.ad_app_id),
                application.getString(R.string.app_name), debug);
    }

    public void loadSplash(Activity activity, ViewGroup container, AdListener listener) {
        load(activity, container, AD_TYPE_SPLASH, activity.getString(R.string.ad_splash_code_id), listener);
    }

    /**
     * position and adCount are not used: TtAdManager asks for one banner, sized by the container.
     */
    public void loadBanner(Activity activity, ViewGroup container, int adType, int position, int adCount, AdListener listener) {
        load(activity, container, adType, activity.getString(R.string.ad_banner_code_id), listener);
    }

    private void load(Activity activity, ViewGroup container, int adType, String codeId, AdListener listener) {
        init(activity.getApplication());
        adAdapter.showAd(new AdInfo(adType, activity, container, codeId, new Forwarder(listener)));
    }

    @Subscribe
    public void onActivityDestroy(ActivityDestroyEvent event) {
        adAdapter.destroyAd();
        // destroyAd drops the SDK's manager, so the next load initialises the SDK again.
        sdkInitialised = false;
    }

    /**
     * The listener TtAdManager is given. It casts it to AdStatusListener, and some of its failure
     * paths report only onLoadFailed or onShowFailed: those reach the caller as onAdFailed, at most
     * once per request.
     */
    private static class Forwarder implements AdListener, AdStatusListener {

        private final AdListener caller;
        private boolean failed = false;

        Forwarder(AdListener caller) {
            this.caller = caller;
        }

        @Override
        public void onAdFailed(int code, String msg, AdInfo adInfo) {
            failed = true;
            caller.onAdFailed(code, msg, adInfo);
        }

        @Override
        public void onLoadFailed(int code, String msg, AdInfo adInfo) {
            if (!failed) {
                onAdFailed(code, msg, adInfo);
            }
        }

        @Override
        public void onShowFailed(int code, String msg, AdInfo adInfo) {
            if (!failed) {
                onAdFailed(code, msg, adInfo);
            }
        }

        @Override
        public void onAdLoaded(AdInfo adInfo) {
            caller.onAdLoaded(adInfo);
        }

        @Override
        public void onAdTimeout(AdInfo adInfo) {
            caller.onAdTimeout(adInfo);
        }

        @Override
        public void onAdCached(AdInfo adInfo) {
            caller.onAdCached(adInfo);
        }

        @Override
        public void onAdShow(AdInfo adInfo) {
            caller.onAdShow(adInfo);
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
            caller.onAdClicked(adInfo);
        }

        @Override
        public void onAdSkipped(AdInfo adInfo) {
            caller.onAdSkipped(adInfo);
        }

        @Override
        public void onAdComplete(AdInfo adInfo) {
            caller.onAdComplete(adInfo);
        }

        @Override
        public void onAdClosed(AdInfo adInfo) {
            caller.onAdClosed(adInfo);
        }

        @Override
        public void onRewarded(AdInfo adInfo) {
            caller.onRewarded(adInfo);
        }
    }
}
