/*
 * Adapts the Tencent ad SDK to IAdManager: showAd builds and starts a splash, banner, reward video
 * or native express ad, chosen by the AdInfo's type code. SDK callbacks go to the AdInfo's
 * AdListener, and failures also go to the same listener cast to AdStatusListener. Splash and
 * banner ads load and display in one step inside the given container. Reward (type 10) and native
 * (types 2, 3, 4) ads are only loaded by showAd and kept in fields until showVideoAd displays
 * them, so showAd for that type must run first. The held ads and containers are instance state
 * shared across calls, and destroyAd releases the banner and native view.
 */
package com.cysano.tencentad;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cysano.adadapter.AdInfo;
import com.cysano.adadapter.AdListener;
import com.cysano.adadapter.AdStatusListener;
import com.cysano.adadapter.IAdManager;
import com.cysano.adadapter.c.i;
import com.cysano.adadapter.d;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * One instance holds at most one reference per ad kind; a new request of a kind replaces the
 * reference held before.
 */
public class TencentAdManager implements IAdManager {

    /**
     * Only the two error logs in showVideoAd use this tag; every other log line uses "adLogger".
     */
    private final static String TAG = TencentAdManager.class.getName();
    private UnifiedBannerView bannerAD; // banner广告
    private Object interstitialAD;
    private RewardVideoAD rewardVideoAD; // 激励广告
    private SplashAD splashAD; // 开屏广告
    /**
     * Holds the container passed to the latest showAd call; splash and banner ads are drawn into
     * it.
     */
    private ViewGroup mContainer;
    private NativeExpressAD nativeExpressAD;
    /**
     * Holds the first view from the latest non-empty native load until showVideoAd renders it, a
     * newer load destroys it, or destroyAd clears it.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * Holds the container from the latest native request; showVideoAd needs it together with
     * nativeExpressADView.
     */
    private ViewGroup nativeContainer;

    @Override
    public void initAdSdk(Application app, String appId, String SDKId, boolean isTestServe) {
        Log.i("adLogger", "initSdk tencent");
        // Only app and appId reach the SDK; SDKId and isTestServe are not used here.
        GDTADManager.getInstance().initWith(app, appId);
    }

    @Override
    public void showVideoAd(final AdInfo ad) {
        Log.i("adLogger", "tencent showVideoAd adType:" + ad.getAdType());
        // The same type codes as showAd select the held ad; any other type only logs, with no
        // listener callback.
        switch (ad.getAdType()) {
            case 10: // 激励广告
                // The held reward ad is shown only if it has not been shown and is at least one
                // second from expiry. Example: with an expire timestamp of 50000 and
                // elapsedRealtime at 49500, 49500 < 49000 is false, so the call takes the failure
                // branch.
                if (rewardVideoAD != null && rewardVideoAD.hasShown() == false
                    && SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000)) {
                    rewardVideoAD.showAD();
                    // Clearing the field makes a second showVideoAd fail until showAd with type 10
                    // loads a new reward ad.
                    rewardVideoAD = null;
                } else {
                    ((AdStatusListener) ad.getListener()).onShowFailed(0, "rewardVideoAD is null", ad);
                    Log.e("adLogger", "rewardVideoAD is null!");
                    Toast.makeText(ad.getActivity(), "视频播放出错，请重试！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
            case 3:
            case 4:
                // This needs a view delivered by getNativeExpressAD and the container of its
                // request. Either one missing counts as failure.
                if (nativeExpressADView != null && nativeContainer != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    // Passes the held container, the held view and centered wrap-content params to
                    // i.a before the view is rendered.
                    i.a(nativeContainer, nativeExpressADView, params);
                    // The render result arrives in onRenderSuccess or onRenderFail of the listener
                    // built in getNativeExpressAD.
                    nativeExpressADView.render();
                } else {
                    ((AdStatusListener) ad.getListener()).onShowFailed(0, "nativeExpressADView is null", ad);
                    Log.e(TAG, "nativeExpressADView is null!");
                }
                break;
            default:
                Log.e(TAG, "无此类视频广告");
                break;
        }
    }

    @Override
    public void showAd(final AdInfo ad) {
        // A null AdInfo returns with no callback, since there is no listener to report to.
        if (ad == null) return;
        try {
            final Activity adActivity = ad.getActivity();
            final int adType = ad.getAdType();
            final AdListener adListener = ad.getListener();
            // The container is overwritten on every call; a native ad keeps its own in
            // nativeContainer for showVideoAd.
            mContainer = ad.getContainer();
            // Unknown type codes fall through with nothing started, though mContainer has already
            // been replaced.
            switch (adType) {
                case 2:
                    // Types 2, 3 and 4 share one request path; the type is passed on so native
                    // failures report it.
                    getNativeExpressAD(ad, adType);
                    break;
                case 3:
                    getNativeExpressAD(ad, adType);
                    break;
                case 4:
                    getNativeExpressAD(ad, adType);
                    break;
                case 8: // 开屏广告
                    mContainer = ad.getContainer();
                    String splashId = ad.getSplashCodeId();
                    // The listener captures ad and adListener, so every splash callback reports
                    // against this request's AdInfo.
                    splashAD = new SplashAD(adActivity, splashId, new SplashADListener() {
                        @Override
                        public void onADDismissed() {
                            Log.i("adLogger", "tencent splash onADDismissed");
                            adListener.onAdDismissed(ad);
                        }

                        @Override
                        public void onNoAD(AdError error) {
                            Log.e("adLogger", "tencent splash onNoAD code:" + error.getErrorCode() + ",msg:" + error.getErrorMsg());
                            // A splash with no ad is reported twice: onAdFailed and onLoadFailed,
                            // both with the SDK's error code and message.
                            adListener.onAdFailed(error.getErrorCode(), error.getErrorMsg(), ad);
                            ((AdStatusListener) ad.getListener()).onLoadFailed(error.getErrorCode(), error.getErrorMsg(), ad);
                            // Only error code 6000 takes this extra step, and its message is
                            // passed on with every full-width comma and colon removed, so a
                            // message "x，y：z" becomes "xyz".
                            if (error.getErrorCode() == 6000) {
                                com.g.a.b_2.a(adActivity, "tcsplashad_onNoAD",
                                        error.getErrorMsg().replace("，", "").replace("：", ""), null);
                            }
                        }

                        @Override
                        public void onADPresent() {
                            Log.i("adLogger", "tencent splash onADPresent");
                            adListener.onAdShow(ad);
                        }

                        @Override
                        public void onADClicked() {
                            Log.i("adLogger", "tencent splash onADClicked");
                            adListener.onAdClicked(ad);
                        }

                        @Override
                        public void onADTick(long l) {
                            Log.i("adLogger", "tencent splash onADTick : " + l);
                        }

                        @Override
                        public void onADExposure() {
                            Log.i("adLogger", "tencent splash onADExposure");
                        }

                        @Override
                        public void onADLoaded(long l) {
                            Log.i("adLogger", "tencent splash onADLoaded");
                            adListener.onAdLoaded(ad);
                        }
                    }, 3500);
                    // Fetching and showing happen in one call inside mContainer, so a splash needs
                    // no showVideoAd call.
                    splashAD.fetchAndShowIn(mContainer);
                    break;
                case 9: // banner广告
                    mContainer = ad.getContainer();
                    String bannerId = ad.getBannerCodeId();
                    // A banner shown before is destroyed and taken off its container.
                    if (bannerAD != null) {
                        bannerAD.destroy();
                        if (bannerAD.getParent() != null) {
                            ((ViewGroup) bannerAD.getParent()).removeView(bannerAD);
                        }
                    }
                    // The new banner view is built before it is attached; its callbacks all report
                    // against this request's AdInfo.
                    bannerAD = new UnifiedBannerView(adActivity, bannerId, new UnifiedBannerADListener() {
                        @Override
                        public void onNoAD(AdError adError) {
                            Log.e("adLogger", "tencent banner onNoAD code:" + adError.getErrorCode() + ",msg:" + adError.getErrorMsg());
                            // onAdFailed gets the ad type 9 as its code, while onLoadFailed gets the
                            // SDK's own error code. The reward and native paths follow the same split
                            // with 10 and adType.
                            adListener.onAdFailed(9, adError.getErrorMsg(), ad);
                            ((AdStatusListener) ad.getListener()).onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), ad);
                        }

                        @Override
                        public void onADReceive() {
                            Log.i("adLogger", "tencent banner onADReceive");
                            adListener.onAdLoaded(ad);
                            d.a = false;
                        }

                        @Override
                        public void onADExposure() {
                            Log.i("adLogger", "tencent banner onADExposure");
                            adListener.onAdShow(ad);
                            d.a = false;
                        }

                        @Override
                        public void onADClosed() {
                            Log.i("adLogger", "tencent banner onADClosed");
                            adListener.onAdClosed(ad);
                        }

                        @Override
                        public void onADClicked() {
                            Log.i("adLogger", "tencent banner onADClicked");
                            adListener.onAdClicked(ad);
                        }

                        @Override
                        public void onADLeftApplication() {
                            Log.i("adLogger", "tencent banner onADLeftApplication");
                            // Leaving the application from a banner is reported as a dismissal.
                            adListener.onAdDismissed(ad);
                        }

                        @Override
                        public void onADOpenOverlay() {
                            Log.i("adLogger", "tencent banner onADOpenOverlay");
                        }

                        @Override
                        public void onADCloseOverlay() {
                            Log.i("adLogger", "tencent banner onADCloseOverlay");
                        }
                    });
                    bannerAD.setRefresh(120);
                    // The container is made visible and given the banner before loadAD starts. A
                    // null container throws here, and the catch below turns that into onAdFailed.
                    mContainer.setVisibility(View.VISIBLE);
                    mContainer.addView(bannerAD);
                    bannerAD.loadAD();
                    break;
                case 10: // 激励广告
                    final String rewardId = ad.getRewardCodeId();
                    // A new reward ad replaces the reference held before, so an earlier loaded but
                    // unshown one can no longer be shown through showVideoAd.
                    rewardVideoAD = new RewardVideoAD(adActivity, rewardId, new RewardVideoADListener() {
                        @Override
                        public void onADLoad() {
                            Log.i("adLogger", "tencent reward onADLoad");
                            adListener.onAdLoaded(ad);
                        }

                        @Override
                        public void onVideoCached() {
                            Log.i("adLogger", "tencent reward onVideoCached");
                            adListener.onAdCached(ad);
                        }

                        @Override
                        public void onADShow() {
                            // onADShow only logs; the listener's onAdShow is driven by onADExpose
                            // instead.
                            Log.i("adLogger", "tencent reward onADShow");
                        }

                        @Override
                        public void onADExpose() {
                            Log.i("adLogger", "tencent reward onADExpose");
                            adListener.onAdShow(ad);
                        }

                        @Override
                        public void onReward() {
                            Log.i("adLogger", "tencent reward onReward");
                            adListener.onRewarded(ad);
                        }

                        @Override
                        public void onADClick() {
                            Log.i("adLogger", "tencent reward onADClick");
                            adListener.onAdClicked(ad);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.i("adLogger", "tencent reward onVideoComplete");
                            // Completion of playback is reported separately from onRewarded, which
                            // comes from onReward.
                            adListener.onAdComplete(ad);
                        }

                        @Override
                        public void onADClose() {
                            Log.i("adLogger", "tencent reward onADClose");
                            adListener.onAdClosed(ad);
                        }

                        @Override
                        public void onError(AdError error) {
                            Log.e("adLogger", "tencent reward onError code:" + error.getErrorCode() + ",msg:" + error.getErrorMsg());
                            adListener.onAdFailed(10, error.getErrorMsg(), ad);
                            ((AdStatusListener) ad.getListener()).onLoadFailed(error.getErrorCode(), error.getErrorMsg(), ad);
                        }
                    });
                    // Loading is asynchronous; showVideoAd before onADLoad arrives still finds the
                    // ad unloaded.
                    rewardVideoAD.loadAD();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ad.getListener().onAdFailed(ad.getAdType(), e.getMessage(), ad);
        }
    }

    private void getNativeExpressAD(final AdInfo ad, final int adType) {
        final Activity adActivity = ad.getActivity();
        // The container is stored at request time so showVideoAd uses this request's container,
        // whatever mContainer holds later.
        nativeContainer = ad.getContainer();
        String nativeId = ad.getNativeCodeId();
        final AdListener adListener = ad.getListener();

        // The requested size is parent width by wrap-content height, and the listener captures
        // adType so every failure from it carries 2, 3 or 4.
        nativeExpressAD = new NativeExpressAD(adActivity, new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), nativeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.i("adLogger", "tencent native onADLoaded list:" + (list == null ? "null" : list.size()));
                // With a null or empty list the previous view stays in place, yet onAdLoaded and
                // onAdCached below are still called as if an ad had loaded.
                if (list != null && list.size() > 0) {
                    // The previous view is destroyed before the reference moves to the new one, so
                    // only one loaded native view is held at a time.
                    if (nativeExpressADView != null) {
                        nativeExpressADView.destroy();
                    }
                    nativeExpressADView = list.get(0);
                    // Clearing the container here means the later showVideoAd adds the new view to
                    // an empty container.
                    if (nativeContainer != null && nativeContainer.getChildCount() > 0) {
                        nativeContainer.removeAllViews();
                    }
                }
                adListener.onAdLoaded(ad);
                adListener.onAdCached(ad);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e("adLogger", "tencent native onRenderFail nativeExpressADView:" + nativeExpressADView);
                // Render failure goes out on two paths: onAdFailed with the ad type and an empty
                // message, and onShowFailed with code 0.
                adListener.onAdFailed(adType, "", ad);
                ((AdStatusListener) ad.getListener()).onShowFailed(0, "render fail", ad);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onRenderSuccess nativeExpressADView:" + nativeExpressADView);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onADExposure nativeExpressADView:" + nativeExpressADView);
                adListener.onAdShow(ad);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onADClicked nativeExpressADView:" + nativeExpressADView);
                adListener.onAdClicked(ad);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onADClosed nativeExpressADView:" + nativeExpressADView);
                adListener.onAdClosed(ad);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onADLeftApplication nativeExpressADView:" + nativeExpressADView);
                // Leaving the application from a native ad is reported as a dismissal, as for
                // banners.
                adListener.onAdDismissed(ad);
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onADOpenOverlay nativeExpressADView:" + nativeExpressADView);
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onADCloseOverlay nativeExpressADView:" + nativeExpressADView);
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("adLogger", "tencent native onNoAD code:" + adError.getErrorCode() + ",msg:" + adError.getErrorMsg());
                // A native load failure passes the ad type to onAdFailed and the SDK error code to
                // onLoadFailed.
                adListener.onAdFailed(adType, adError.getErrorMsg(), ad);
                ((AdStatusListener) ad.getListener()).onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), ad);
            }
        });
        // Video in native ads autoplays only on Wi-Fi and starts muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
            .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
            .setAutoPlayMuted(true)
            .build());
        // Requests one ad, so onADLoaded keeps just the first view of the list it gets.
        nativeExpressAD.loadAD(1);
    }

    /**
     * This destroys the banner and the held native view and drops their references. The reward
     * and splash ads are not touched.
     */
    @Override
    public void destroyAd() {
        if (bannerAD != null) {
            bannerAD.destroy();
            bannerAD = null;
        }
        if (interstitialAD != null) {
            interstitialAD = null;
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            // After this, showVideoAd for types 2, 3 and 4 reports onShowFailed until a new native
            // load arrives; nativeContainer itself is kept.
            nativeExpressADView = null;
        }
    }
}
