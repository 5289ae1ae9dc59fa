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

import com.cysano.adadapter.a_2;
import com.cysano.adadapter.b_2;
import com.cysano.adadapter.c.i;
import com.cysano.adadapter.c_2;
import com.cysano.adadapter.d;
import com.cysano.adadapter.e;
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
 * Tencent ad adapter. showAd creates and loads ads by type (2, 3 and 4 native express, 8 splash, 9
 * banner, 10 reward video). Splash and banner appear as soon as they load, while reward and native
 * ads wait for a later showVideoAd call.
 */
public class TencentAdManager implements e {

    private final static String TAG = TencentAdManager.class.getName();
    private UnifiedBannerView bannerAD; // banner广告
    private Object interstitialAD;
    private RewardVideoAD rewardVideoAD; // 激励广告
    private SplashAD splashAD; // 开屏广告
    private ViewGroup mContainer;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private ViewGroup nativeContainer;

    @Override
    public void initAdSdk(Application app, String appId, String SDKId, boolean isTestServe) {
        Log.i("adLogger", "initSdk tencent");
        GDTADManager.getInstance().initWith(app, appId);
    }

    @Override
    public void showVideoAd(final a_2 ad) {
        Log.i("adLogger", "tencent showVideoAd adType:" + ad.d());
        switch (ad.d()) {
            case 10: // 激励广告
                // A reward ad is shown only if it is loaded, not yet shown, and more than one
                // second from expiry on the elapsedRealtime clock. For example, with an expiry of
                // 50000 ms and a current time of 49500 it is refused, because 49500 is not below
                // 49000.
                if (rewardVideoAD != null && rewardVideoAD.hasShown() == false
                    && SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000)) {
                    rewardVideoAD.showAD();
                    // Clearing the field makes a repeat call take the error branch instead of
                    // replaying the ad. Another showAd with type 10 must load a new one first.
                    rewardVideoAD = null;
                } else {
                    ((c_2) ad.i()).d(0, "rewardVideoAD is null", ad);
                    Log.e("adLogger", "rewardVideoAD is null!");
                    Toast.makeText(ad.g(), "视频播放出错，请重试！", Toast.LENGTH_SHORT).show();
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
                    // The view is attached before render() is called. The render outcome arrives
                    // in onRenderSuccess or onRenderFail.
                    i.a(nativeContainer, nativeExpressADView, params);
                    nativeExpressADView.render();
                } else {
                    ((c_2) ad.i()).d(0, "nativeExpressADView is null", ad);
                    Log.e(TAG, "nativeExpressADView is null!");
                }
                break;
            default:
                Log.e(TAG, "无此类视频广告");
                break;
        }
    }

    @Override
    public void showAd(final a_2 ad) {
        // A null ad returns silently, and no listener is told.
        if (ad == null) return;
        try {
            final Activity adActivity = ad.g();
            final int adType = ad.d();
            final b_2 adListener = ad.i();
            // The container is overwritten on every call; a native ad keeps its own in
            // nativeContainer for showVideoAd.
            mContainer = ad.h();
            switch (adType) {
                case 2:
                    getNativeExpressAD(ad, adType);
                    break;
                case 3:
                    getNativeExpressAD(ad, adType);
                    break;
                case 4:
                    getNativeExpressAD(ad, adType);
                    break;
                case 8: // 开屏广告
                    mContainer = ad.h();
                    String splashId = ad.f();
                    splashAD = new SplashAD(adActivity, splashId, new SplashADListener() {
                        @Override
                        public void onADDismissed() {
                            Log.i("adLogger", "tencent splash onADDismissed");
                            adListener.d(ad);
                        }

                        @Override
                        public void onNoAD(AdError error) {
                            Log.e("adLogger", "tencent splash onNoAD code:" + error.getErrorCode() + ",msg:" + error.getErrorMsg());
                            adListener.a(error.getErrorCode(), error.getErrorMsg(), ad);
                            ((c_2) ad.i()).c(error.getErrorCode(), error.getErrorMsg(), ad);
                            // Only this error code is sent to the extra report. Full-width commas
                            // and colons are stripped from the message first.
                            if (error.getErrorCode() == 6000) {
                                com.g.a.b_2.a(adActivity, "tcsplashad_onNoAD",
                                        error.getErrorMsg().replace("，", "").replace("：", ""), null);
                            }
                        }

                        @Override
                        public void onADPresent() {
                            Log.i("adLogger", "tencent splash onADPresent");
                            adListener.f(ad);
                        }

                        @Override
                        public void onADClicked() {
                            Log.i("adLogger", "tencent splash onADClicked");
                            adListener.e(ad);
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
                            adListener.b(ad);
                        }
                    }, 3500);
                    splashAD.fetchAndShowIn(mContainer);
                    break;
                case 9: // banner广告
                    mContainer = ad.h();
                    String bannerId = ad.e();
                    // A banner shown before is destroyed and taken off its container.
                    if (bannerAD != null) {
                        bannerAD.destroy();
                        if (bannerAD.getParent() != null) {
                            ((ViewGroup) bannerAD.getParent()).removeView(bannerAD);
                        }
                    }
                    bannerAD = new UnifiedBannerView(adActivity, bannerId, new UnifiedBannerADListener() {
                        @Override
                        public void onNoAD(AdError adError) {
                            Log.e("adLogger", "tencent banner onNoAD code:" + adError.getErrorCode() + ",msg:" + adError.getErrorMsg());
                            // adListener.a gets the ad type 9 as its code, while c gets the SDK's
                            // own error code. The reward and native paths follow the same split
                            // with 10 and adType.
                            adListener.a(9, adError.getErrorMsg(), ad);
                            ((c_2) ad.i()).c(adError.getErrorCode(), adError.getErrorMsg(), ad);
                        }

                        @Override
                        public void onADReceive() {
                            Log.i("adLogger", "tencent banner onADReceive");
                            adListener.b(ad);
                            d.a = false;
                        }

                        @Override
                        public void onADExposure() {
                            Log.i("adLogger", "tencent banner onADExposure");
                            adListener.f(ad);
                            d.a = false;
                        }

                        @Override
                        public void onADClosed() {
                            Log.i("adLogger", "tencent banner onADClosed");
                            adListener.c(ad);
                        }

                        @Override
                        public void onADClicked() {
                            Log.i("adLogger", "tencent banner onADClicked");
                            adListener.e(ad);
                        }

                        @Override
                        public void onADLeftApplication() {
                            Log.i("adLogger", "tencent banner onADLeftApplication");
                            adListener.d(ad);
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
                    // The banner rotates every 120 seconds.
                    bannerAD.setRefresh(120);
                    // The container is made visible and the banner added before loading, so the
                    // banner fills a slot that is already on screen.
                    mContainer.setVisibility(View.VISIBLE);
                    mContainer.addView(bannerAD);
                    bannerAD.loadAD();
                    break;
                case 10: // 激励广告
                    final String rewardId = ad.k();
                    rewardVideoAD = new RewardVideoAD(adActivity, rewardId, new RewardVideoADListener() {
                        @Override
                        public void onADLoad() {
                            Log.i("adLogger", "tencent reward onADLoad");
                            adListener.b(ad);
                        }

                        @Override
                        public void onVideoCached() {
                            Log.i("adLogger", "tencent reward onVideoCached");
                            adListener.i(ad);
                        }

                        @Override
                        public void onADShow() {
                            Log.i("adLogger", "tencent reward onADShow");
                        }

                        @Override
                        public void onADExpose() {
                            Log.i("adLogger", "tencent reward onADExpose");
                            adListener.f(ad);
                        }

                        @Override
                        public void onReward() {
                            Log.i("adLogger", "tencent reward onReward");
                            adListener.g(ad);
                        }

                        @Override
                        public void onADClick() {
                            Log.i("adLogger", "tencent reward onADClick");
                            adListener.e(ad);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.i("adLogger", "tencent reward onVideoComplete");
                            adListener.h(ad);
                        }

                        @Override
                        public void onADClose() {
                            Log.i("adLogger", "tencent reward onADClose");
                            adListener.c(ad);
                        }

                        @Override
                        public void onError(AdError error) {
                            Log.e("adLogger", "tencent reward onError code:" + error.getErrorCode() + ",msg:" + error.getErrorMsg());
                            adListener.a(10, error.getErrorMsg(), ad);
                            ((c_2) ad.i()).c(error.getErrorCode(), error.getErrorMsg(), ad);
                        }
                    });
                    rewardVideoAD.loadAD();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ad.i().a(ad.d(), e.getMessage(), ad);
        }
    }

    /**
     * Builds a native express ad that fills the width and wraps its height, then requests it. The
     * loaded view is kept in nativeExpressADView until showVideoAd attaches and renders it.
     */
    private void getNativeExpressAD(final a_2 ad, final int adType) {
        final Activity adActivity = ad.g();
        nativeContainer = ad.h();
        String nativeId = ad.j();
        final b_2 adListener = ad.i();

        nativeExpressAD = new NativeExpressAD(adActivity, new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), nativeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.i("adLogger", "tencent native onADLoaded list:" + (list == null ? "null" : list.size()));
                // With a null or empty list the previous view stays in place, yet b and i below
                // are still called as if an ad had loaded.
                if (list != null && list.size() > 0) {
                    // The previous view is destroyed before it is replaced, so at most one loaded
                    // native view is held.
                    if (nativeExpressADView != null) {
                        nativeExpressADView.destroy();
                    }
                    nativeExpressADView = list.get(0);
                    // The container is emptied here so that showVideoAd later adds the new view to
                    // a container with no children.
                    if (nativeContainer != null && nativeContainer.getChildCount() > 0) {
                        nativeContainer.removeAllViews();
                    }
                }
                adListener.b(ad);
                adListener.i(ad);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e("adLogger", "tencent native onRenderFail nativeExpressADView:" + nativeExpressADView);
                // Render failure goes out on two paths: a with the ad type and an empty message,
                // and d with code 0.
                adListener.a(adType, "", ad);
                ((c_2) ad.i()).d(0, "render fail", ad);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onRenderSuccess nativeExpressADView:" + nativeExpressADView);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onADExposure nativeExpressADView:" + nativeExpressADView);
                adListener.f(ad);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onADClicked nativeExpressADView:" + nativeExpressADView);
                adListener.e(ad);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onADClosed nativeExpressADView:" + nativeExpressADView);
                adListener.c(ad);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.i("adLogger", "tencent native onADLeftApplication nativeExpressADView:" + nativeExpressADView);
                adListener.d(ad);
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
                adListener.a(adType, adError.getErrorMsg(), ad);
                ((c_2) ad.i()).c(adError.getErrorCode(), adError.getErrorMsg(), ad);
            }
        });
        // Video creatives autoplay only on Wi-Fi, and always start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
            .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
            .setAutoPlayMuted(true)
            .build());
        // Only one ad is requested, which matches onADLoaded using list.get(0) alone.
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
            nativeExpressADView = null;
        }
    }
}
