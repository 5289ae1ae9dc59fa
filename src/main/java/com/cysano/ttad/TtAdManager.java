/*
 * Adapts the TTAdSdk ad library to the IAdManager interface. initAdSdk initializes the SDK and
 * caches its static manager. showAd starts loading a splash, native, reward or banner ad, chosen
 * by the numeric type in AdInfo. showVideoAd later displays a reward or native ad that an earlier
 * load stored. Every load lazily creates one TTAdNative and reuses it, and SDK callbacks are
 * forwarded to the AdInfo listener, which is also cast to AdStatusListener, so it must implement
 * both. destroyAd releases the stored ads and the static manager, and after that initAdSdk must
 * run again before any load can succeed.
 */
package com.cysano.ttad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cysano.adadapter.AdConfig;
import com.cysano.adadapter.AdInfo;
import com.cysano.adadapter.AdListener;
import com.cysano.adadapter.AdStatusListener;
import com.cysano.adadapter.IAdManager;

import java.util.List;

/**
 * One instance holds at most one pending reward ad, one native ad and one banner ad, and a new
 * load of a kind replaces the previous one without destroying it.
 */
public class TtAdManager implements IAdManager, WeakHandler.IHandler {

    private static final String TAG = "com.cysano.ttad.TtAdManager";
    /**
     * Static, so every instance shares it. initAdSdk sets it only while it is null and destroyAd
     * clears it, and each loader needs it non-null to create mTTAdNative.
     */
    private static TTAdManager ttAdManager;

    /**
     * Passed to loadSplashAd as its timeout in milliseconds; no other load uses it.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Shared by the reward, native and banner download listeners, so at most one onDownloadActive
     * is reported across them until a listener's onIdle clears it.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Holds the most recent native ad; each native load replaces it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Holds the most recent banner ad, apart from the native one that showVideoAd renders.
     */
    private TTNativeExpressAd mBannerAd;
    /**
     * The factory behind every load. It is created from the Activity of whichever AdInfo first
     * needs it, then reused for all ad kinds and later Activities until destroyAd nulls it.
     */
    private TTAdNative mTTAdNative;

    /**
     * Set true by every splash load outcome: error, timeout, or a delivered ad, even a null one.
     */
    boolean mHasLoaded;
    /**
     * Reward ad waiting to be shown. A successful reward load sets it, and showVideoAd clears it
     * after showing, so each load allows one show.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    @Override
    public void initAdSdk(Application application, String appId, String appName, boolean isDebug) {
        Log.i("adLogger", "initSdk toutiao");
        // The two builders differ only in directDownloadNetworkType: this branch passes no network
        // types, and the other passes Wi-Fi and 3G.
        if (AdConfig.channel.equalsIgnoreCase("huawei")) {
            TTAdSdk.init(application, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(appName)
                    .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .debug(isDebug) //测试阶段打开，可以通过日志排查问题
                    .directDownloadNetworkType()
                    .supportMultiProcess(false)//是否支持多进程
                    .build());
        } else {
            TTAdSdk.init(application, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(appName)
                    .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .debug(isDebug) //测试阶段打开，可以通过日志排查问题
                    .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)
                    .supportMultiProcess(false)//是否支持多进程
                    .build());
        }
        // A second init therefore keeps the existing manager; after destroyAd clears it, the next
        // init fetches it again.
        if (ttAdManager == null) {
            ttAdManager = TTAdSdk.getAdManager();
        }
    }

    @Override
    public void showAd(final AdInfo adInfo) {
        int adType = adInfo.getAdType();
        switch (adType) {
            case 8:
                toLoadSplashAd(adInfo);
                break;
            case 2:
            case 3:
            case 4:
                toLoadNativeAd(adInfo);
                break;
            case 10:
                toLoadRewardVideoAd(adInfo);
                break;
            case 9:
                toLoadExpressBannerAd(adInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void showVideoAd(final AdInfo adInfo) {
        Log.i("adLogger", "toutiao showAd adType:" + adInfo.getAdType());
        int adType = adInfo.getAdType();
        switch (adType) {
            case 10:
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(adInfo.getActivity());
                    // Cleared right after showing, so a second call without a new load reports
                    // onAdFailed and onShowFailed instead of showing the ad again.
                    mttRewardVideoAd = null;
                } else {
                    // The next line casts the listener to AdStatusListener, so a listener that
                    // doesn't implement it throws ClassCastException there.
                    adInfo.getListener().onAdFailed(0, "mttRewardVideoAd is null", adInfo);
                    ((AdStatusListener)adInfo.getListener()).onShowFailed(0, "mttRewardVideoAd is null", adInfo);
                    Log.e("adLogger", "reward mttRewardVideoAd is null!");
                }
                break;
            case 2:
            case 3:
            case 4:
                if (mTTAd != null) {
                    // Rendering is asynchronous: the view reaches the container in onRenderSuccess
                    // of the listener bound by bindNativeAdListener. mTTAd is not cleared here, so
                    // the same ad can be rendered again.
                    mTTAd.render();
                } else {
                    // Reached when no native load has succeeded since construction or the last
                    // destroyAd.
                    adInfo.getListener().onAdFailed(0, "mTTAd is null", adInfo);
                    ((AdStatusListener)adInfo.getListener()).onShowFailed(0, "mTTAd is null", adInfo);
                    Log.e("adLogger", "native mTTAd is null!");
                }
                break;
            default:
                Log.e("adLogger", "无此类视频广告");
                break;
        }
    }

    // 加载开屏广告
    private void toLoadSplashAd(final AdInfo adInfo) {
        // Lazily creates the shared factory. If the manager was never initialized or has been
        // destroyed, the factory stays null and the check below fails the load.
        if (mTTAdNative == null) {
            if (ttAdManager != null) {
                mTTAdNative = ttAdManager.createAdNative(adInfo.getActivity());
            } else {
                Log.e("adLogger", "toutiao splash ttAdManager is null");
            }
        }
        // This path reports only onLoadFailed, whereas the SDK error path also reports onAdFailed.
        if (mTTAdNative == null) {
            ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "ttAdNative is null", adInfo);
            return;
        }
        // The splash request asks for a fixed 1080 x 1920 image and does not measure the
        // container, unlike the native and banner loads.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getSplashCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // The result arrives through this listener. AD_TIME_OUT limits how long the load may take
        // before onTimeout is called instead.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e("adLogger", "toutiao splash load onError : " + code + ", " + msg);
                // Errors report onAdFailed and onLoadFailed, while a timeout reports onAdTimeout
                // and onLoadFailed with the code 0.
                adInfo.getListener().onAdFailed(code, msg, adInfo);
                ((AdStatusListener)adInfo.getListener()).onLoadFailed(code, msg, adInfo);
                mHasLoaded = true;
            }

            @Override
            public void onTimeout() {
                Log.e("adLogger", "toutiao splash load onTimeout");
                mHasLoaded = true;
                adInfo.getListener().onAdTimeout(adInfo);
                ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "timeout", adInfo);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.i("adLogger", "toutiao splash load onSplashAdLoad");
                mHasLoaded = true;
                // A null ad still sets mHasLoaded but is reported as a failure through both
                // listeners.
                if (ad == null) {
                    Log.e("adLogger", "toutiao splash load onSplashAdLoad ad is null");
                    adInfo.getListener().onAdFailed(0, "", adInfo);
                    ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "onSplashAdLoad ad is null", adInfo);
                    return;
                }
                View splashView = ad.getSplashView();
                // Emptying the container first means the splash view is its only child. The
                // container must be non-null at this point.
                adInfo.getContainer().removeAllViews();
                adInfo.getContainer().addView(splashView);
                Log.i("adLogger", "toutiao splash load onLoaded");
                // onAdLoaded fires once the splash view is already in the container but before the
                // interaction listener is attached.
                adInfo.getListener().onAdLoaded(adInfo);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i("adLogger", "toutiao splash Interaction onAdClicked type:" + type);
                        adInfo.getListener().onAdClicked(adInfo);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i("adLogger", "toutiao splash Interaction onAdShow type:" + type);
                        adInfo.getListener().onAdShow(adInfo);
                    }

                    @Override
                    public void onAdSkip() {
                        Log.i("adLogger", "toutiao splash Interaction onAdSkip ");
                        // A skip is forwarded as onAdSkipped, and the countdown running out is
                        // forwarded as onAdComplete.
                        adInfo.getListener().onAdSkipped(adInfo);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.i("adLogger", "toutiao splash Interaction onAdTimeOver");
                        adInfo.getListener().onAdComplete(adInfo);
                    }
                });

                //判断是否是下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // Only download-type splash ads get a download listener.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // A flag local to this splash ad, separate from the shared
                        // mHasShowDownloadActive. onIdle never resets it, so this ad reports
                        // onDownloadActive at most once.
                        boolean hasShownDownloadActive = false;

                        @Override
                        public void onIdle() {
                            ((AdStatusListener)adInfo.getListener()).onDownloadIdle(adInfo);
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShownDownloadActive) {
                                Log.i("adLogger", "toutiao splash download onDownloadActive totalBytes:" + totalBytes
                                        + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);
                                hasShownDownloadActive = true;
                                ((AdStatusListener)adInfo.getListener()).onDownloadActive(fileName, appName, adInfo);
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.i("adLogger", "toutiao splash download onDownloadPaused totalBytes:" + totalBytes
                                    + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);
                            ((AdStatusListener)adInfo.getListener()).onDownloadPaused(fileName, appName, adInfo);
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.e("adLogger", "toutiao splash download onDownloadFailed totalBytes:" + totalBytes
                                    + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);

                            ((AdStatusListener)adInfo.getListener()).onDownloadFailed(fileName, appName, adInfo);
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.i("adLogger", "toutiao splash download onDownloadFinished totalBytes:" + totalBytes
                                    + ",fileName:" + fileName + ",appName:" + appName);
                            ((AdStatusListener)adInfo.getListener()).onDownloadFinished(fileName, appName, adInfo);
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.i("adLogger", "toutiao splash download onDownloadFinished ,fileName:" + fileName + ",appName:" + appName);
                            ((AdStatusListener)adInfo.getListener()).onAppInstalled(fileName, appName, adInfo);
                        }
                    });
                }
            }

        }, AD_TIME_OUT);
    }

    private void toLoadRewardVideoAd(final AdInfo adInfo) {
        // The try block turns any exception thrown synchronously, while building the slot or
        // starting the load, into onLoadFailed. That call carries the exception message, which may
        // be null. Exceptions inside the later callbacks are not caught here.
        try {
            //创建TTAdNative
            if (mTTAdNative == null) {
                if (ttAdManager != null) {
                    mTTAdNative = ttAdManager.createAdNative(adInfo.getActivity());
                } else {
                    Log.e("adLogger", "toutiao reward ttAdManager is null! ");
                }
            }
            //创建激励视频广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adInfo.getRewardCodeId())//广告位id
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(500, 500)//期望视频的播放View的大小，单位dp
                    .setRewardName("金币" + adInfo.getRewardCodeId()) //奖励的名称
                    .setRewardAmount(10)
                    .setUserID("wm" + adInfo.getRewardCodeId())//用户id
                    .setOrientation(TTAdConstant.VERTICAL)//设置期望视频播放的方向
                    .build();
            //请求广告
            if (mTTAdNative != null) {
                // Nothing is shown here; the loaded ad is stored for showVideoAd to show later.
                mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        Log.e("adLogger", "toutiao reward load onError code: " + code + ",msg:" + message);
                        adInfo.getListener().onAdFailed(code, message, adInfo);
                        ((AdStatusListener)adInfo.getListener()).onLoadFailed(code, message, adInfo);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        Log.i("adLogger", "toutiao reward load onRewardVideoCached");
                        // onAdCached follows the SDK's cache event, separately from onAdLoaded,
                        // which is called at the end of the load callback.
                        adInfo.getListener().onAdCached(adInfo);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        Log.i("adLogger", "toutiao reward load onRewardVideoAdLoad");
                        // Replaces any earlier reward ad, shown or not.
                        mttRewardVideoAd = ad;
                        // Both listeners are attached before onAdLoaded runs at the end of this
                        // callback, so a caller that shows the ad from onAdLoaded still receives
                        // every callback.
                        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                Log.i("adLogger", "toutiao reward load Interaction onAdShow");
                                adInfo.getListener().onAdShow(adInfo);
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                // Bar clicks are only logged; reward ads never forward
                                // onAdClicked.
                                Log.i("adLogger", "toutiao reward load Interaction onAdVideoBarClick");
                            }

                            @Override
                            public void onAdClose() {
                                Log.i("adLogger", "toutiao reward load Interaction onAdClose");
                                adInfo.getListener().onAdClosed(adInfo);
                            }

                            @Override
                            public void onVideoComplete() {
                                Log.i("adLogger", "toutiao reward load Interaction onVideoComplete");
                                adInfo.getListener().onAdComplete(adInfo);
                            }

                            @Override
                            public void onVideoError() {
                                Log.e("adLogger", "toutiao reward load Interaction onVideoError");
                                // A playback error is reported both as a failure and as a show
                                // failure, each with the code 0.
                                adInfo.getListener().onAdFailed(0, "onVideoError", adInfo);
                                ((AdStatusListener)adInfo.getListener()).onShowFailed(0, "onVideoError", adInfo);
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                Log.i("adLogger", "toutiao reward load Interaction onRewardVerify verify:" + rewardVerify +
                                        " amount:" + rewardAmount + " name:" + rewardName);
                                // Only a verified reward reaches onRewarded; an unverified result
                                // is only logged.
                                if (rewardVerify) {
                                    adInfo.getListener().onRewarded(adInfo);
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                Log.i("adLogger", "toutiao reward load Interaction onSkippedVideo");
                                adInfo.getListener().onAdSkipped(adInfo);
                            }
                        });
                        mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {
                                // Resets the flag shared with the native and banner listeners, so
                                // the next onDownloadActive from any of them is reported again.
                                mHasShowDownloadActive = false;
                                ((AdStatusListener)adInfo.getListener()).onDownloadIdle(adInfo);
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                // Reported once per idle cycle across all three listeners, rather
                                // than on every progress tick.
                                if (!mHasShowDownloadActive) {
                                    Log.i("adLogger", "toutiao reward download onDownloadActive totalBytes:"
                                            + totalBytes + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);
                                    mHasShowDownloadActive = true;
                                    ((AdStatusListener) adInfo.getListener()).onDownloadActive(fileName, appName, adInfo);
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                Log.i("adLogger", "toutiao reward download onDownloadPaused totalBytes:" + totalBytes
                                        + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);
                                ((AdStatusListener) adInfo.getListener()).onDownloadPaused(fileName, appName, adInfo);
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                Log.e("adLogger", "toutiao reward download onDownloadFailed totalBytes:" + totalBytes
                                        + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);

                                ((AdStatusListener) adInfo.getListener()).onDownloadFailed(fileName, appName, adInfo);
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                Log.i("adLogger", "toutiao reward download onDownloadFinished totalBytes:" + totalBytes
                                        + ",fileName:" + fileName + ",appName:" + appName);
                                ((AdStatusListener) adInfo.getListener()).onDownloadFinished(fileName, appName, adInfo);
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                                Log.i("adLogger", "toutiao reward download onDownloadFinished fileName:" + fileName + ",appName:" + appName);
                                ((AdStatusListener) adInfo.getListener()).onAppInstalled(fileName, appName, adInfo);
                            }
                        });
                        adInfo.getListener().onAdLoaded(adInfo);
                    }
                });
            } else {
                ((AdStatusListener) adInfo.getListener()).onLoadFailed(0, "mTTAdNative is null", adInfo);
                Log.e("adLogger", "toutiao reward mTTAdNative is null!");
            }
        } catch (Exception e) {
            ((AdStatusListener) adInfo.getListener()).onLoadFailed(0, e.getMessage(), adInfo);
            e.printStackTrace();
        }

    }

    // 加载信息流
    private void toLoadNativeAd(final AdInfo adInfo) {
        // The Activity is read once and captured, both to create the factory and to convert
        // container pixels to dp inside the posted task.
        final Activity activity = adInfo.getActivity();
        if (mTTAdNative == null) {
            if (ttAdManager != null) {
                mTTAdNative = ttAdManager.createAdNative(activity);
            } else {
                Log.e("adLogger", "toutiao native ttAdManager is null ");
            }
        }
        // Re-checked because a missing manager leaves the factory uncreated.
        if (mTTAdNative == null) {
            Log.e("adLogger", "toutiao native ttAdManager is null ");
            ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "mTTAdNative is null", adInfo);
            return;
        }

        final String codeId = adInfo.getNativeCodeId();
        final ViewGroup container = adInfo.getContainer();
        // The container is required: its measured size sets the requested ad size, and it later
        // receives the rendered view.
        if (container == null) {
            Log.e("adLogger", "toutiao native container is null ");
            ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "容器为空", adInfo);
            return;
        }
        // Posting runs the request after the container's pending layout work, so getWidth and
        // getHeight return measured sizes instead of 0 for a freshly inflated view.
        container.post(new Runnable() {
            @Override
            public void run() {
                Log.d("adLogger", "toutiao native size width:" + pxTodp(activity, container.getWidth()) + ",height:" + pxTodp(activity, container.getHeight()));
                // Falls back to 300 by 500 dp when a dimension converts to 0. For example, a 1080
                // x 0 px container at density 3.0 gives 360 and 0, so the image size becomes 360 x
                // 500.
                int imgWidth = pxTodp(activity, container.getWidth()) > 0 ? pxTodp(activity, container.getWidth()) : 300;
                int imgHeight = pxTodp(activity, container.getHeight()) > 0? pxTodp(activity, container.getHeight()) : 500;
                // The express view width is the measured width even when it is 0, because the
                // fallbacks apply only to the image size. The height passed is 0.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId) //广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(1) //请求广告数量为1
                        .setExpressViewAcceptedSize(pxTodp(activity, container.getWidth()), 0) //期望模板广告view的大小，单位dp

                        .setImageAcceptedSize(imgWidth, imgHeight)
                        .build();
                // The ad is stored but not rendered here; rendering waits for showVideoAd.
                mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e("adLogger", "toutiao native load onError code:" + code + ",msg:" + message);
                        adInfo.getListener().onAdFailed(code, message, adInfo);
                        ((AdStatusListener)adInfo.getListener()).onLoadFailed(code, message, adInfo);
                        // On error the container is emptied, so any native ad shown earlier
                        // disappears.
                        container.removeAllViews();
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> infos) {
                        Log.i("adLogger", "toutiao native load onNativeExpressAdLoad ads:" + (infos == null ? "null" : infos.size()));
                        // A null or empty list reports only onLoadFailed.
                        if (infos == null || infos.size() == 0) {
                            ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "ad is null", adInfo);
                            return;
                        }
                        // Every returned ad is logged, but only the first one is kept.
                        for (TTNativeExpressAd ad : infos) {
                            logNativeInfo(ad.getInteractionType(), ad.getImageMode());
                        }
                        // showVideoAd renders the ad held in mTTAd.
                        mTTAd = infos.get(0);
                        // Guards against a null first element in the list.
                        if (mTTAd == null) {
                            Log.e("adLogger", "toutiao native mTTAd is null");
                            adInfo.getListener().onAdFailed(0, "mTTAd is null", adInfo);
                            ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "mTTAd is null", adInfo);
                            return;
                        }
                        // Both callbacks fire together right after the load and before any render,
                        // so onAdCached here waits for no caching of its own.
                        adInfo.getListener().onAdLoaded(adInfo);
                        adInfo.getListener().onAdCached(adInfo);

                        if (mTTAd != null) {
                            mTTAd.setCanInterruptVideoPlay(true); //设置广告播放期间，是否允许用户与视频交互，点击页面其他区域，视频暂停
                            mTTAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {//视频监听
                                @Override
                                public void onVideoLoad() {
                                    Log.i("adLogger", "toutiao native Interaction onVideoLoad");
                                }

                                @Override
                                public void onVideoError(int errorCode, int extraCode) {
                                    Log.i("adLogger", "toutiao native Interaction onVideoError");
                                    // onAdFailed gets the code 0, while onShowFailed gets the SDK
                                    // error code and the extra code as its message.
                                    adInfo.getListener().onAdFailed(0, "onVideoError", adInfo);
                                    ((AdStatusListener)adInfo.getListener()).onShowFailed(errorCode, "" + extraCode, adInfo);
                                }

                                @Override
                                public void onVideoAdStartPlay() {
                                    Log.i("adLogger", "toutiao native Interaction onVideoAdStartPlay");
                                }

                                @Override
                                public void onVideoAdPaused() {
                                    Log.i("adLogger", "toutiao native Interaction onVideoAdPaused");
                                }

                                @Override
                                public void onVideoAdContinuePlay() {
                                    Log.i("adLogger", "toutiao native Interaction onVideoAdContinuePlay");
                                }

                                @Override
                                public void onProgressUpdate(long current, long duration) {

                                }

                                @Override
                                public void onVideoAdComplete() {
                                    Log.i("adLogger", "toutiao native Interaction onVideoAdComplete");

                                }

                                @Override
                                public void onClickRetry() {
                                    Log.i("adLogger", "toutiao native Interaction onClickRetry");
                                }
                            });
                            // Binds the render, dislike and download callbacks before showVideoAd
                            // can call render, so onRenderSuccess is not missed.
                            bindNativeAdListener(adInfo);
                        } else {
                            ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "mTTAd is null", adInfo);
                        }
                    }
                });
            }
        });

    }

    /**
     * Works on whatever ad mTTAd holds at call time, and on the AdInfo's container, which must be
     * non-null when rendering succeeds.
     */
    private void bindNativeAdListener(final AdInfo adInfo) {
        final ViewGroup container = adInfo.getContainer();
        final AdListener adListener = adInfo.getListener();
        if (mTTAd == null) {
            Log.e("adLogger", "toutiao native mTTAd is null");
            adListener.onAdFailed(0, "mTTAd is null!", adInfo);
            return;
        }
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i("adLogger", "toutiao native Interaction onAdClicked type:" + type);
                adListener.onAdClicked(adInfo);
            }

            @Override
            public void onAdShow(View view, int type) {
                // SDK show events are only logged. The adapter's onAdShow fires in
                // onRenderSuccess, once the view is in the container.
                Log.i("adLogger", "toutiao native Interaction onAdShow type:" + type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("adLogger", "toutiao native Interaction onRenderFail code:" + code + ",msg:" + msg);
                // A render failure reports both onAdFailed and onShowFailed with the SDK's code
                // and message.
                adListener.onAdFailed(code, msg, adInfo);
                ((AdStatusListener)adInfo.getListener()).onShowFailed(code, msg, adInfo);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i("adLogger", "toutiao native Interaction onRenderSuccess width:" + width + ",height:" + height);
                //返回view的宽高 单位 dp
                container.removeAllViews();
                // The container was emptied first, so this ad's view is its only child.
                container.addView(view);
                adListener.onAdShow(adInfo);
            }
        });
        // Choosing a dislike option clears the container but keeps mTTAd, so showVideoAd could
        // render the same ad again.
        mTTAd.setDislikeCallback(adInfo.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                Log.i("adLogger", "toutiao native dislike onSelected position:" + position + ",value:" + value);
                ((AdStatusListener)adInfo.getListener()).onDislikeSelected(position, value, adInfo);
                adInfo.getContainer().removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.i("adLogger", "toutiao native dislike onCancel");
                ((AdStatusListener)adInfo.getListener()).onDislikeCancel(adInfo);
            }
        });

        //判断是否是下载类广告
        if (mTTAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get this listener, and its flag handling matches the reward
            // listener.
            mTTAd.setDownloadListener(new TTAppDownloadListener() {

                @Override
                public void onIdle() {
                    mHasShowDownloadActive = false;
                    ((AdStatusListener)adInfo.getListener()).onDownloadIdle(adInfo);
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!mHasShowDownloadActive) {
                        Log.i("adLogger", "toutiao native download onDownloadActive totalBytes:" + totalBytes
                                + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);
                        mHasShowDownloadActive = true;
                        ((AdStatusListener)adInfo.getListener()).onDownloadActive(fileName, appName, adInfo);
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.i("adLogger", "toutiao native download onDownloadPaused totalBytes:" + totalBytes
                            + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);
                    ((AdStatusListener)adInfo.getListener()).onDownloadPaused(fileName, appName, adInfo);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.e("adLogger", "toutiao native download onDownloadFailed totalBytes:" + totalBytes
                            + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);

                    ((AdStatusListener)adInfo.getListener()).onDownloadFailed(fileName, appName, adInfo);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.i("adLogger", "toutiao native download onInstalled fileName:" + fileName + ",appName:" + appName);
                    ((AdStatusListener)adInfo.getListener()).onAppInstalled(fileName, appName, adInfo);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.i("adLogger", "toutiao native download onDownloadFinished totalBytes:" + totalBytes + ",fileName:" + fileName + ",appName:" + appName);
                    ((AdStatusListener)adInfo.getListener()).onDownloadFinished(fileName, appName, adInfo);
                }
            });
        }
    }

    // 加载横幅广告
    private void toLoadExpressBannerAd(final AdInfo adInfo) {
        // The factory is created only when the manager exists. The container and Activity checks
        // below both run before any request is made.
        if (mTTAdNative == null && ttAdManager != null) {
            mTTAdNative = ttAdManager.createAdNative(adInfo.getActivity());
        }
        if (mTTAdNative == null) {
            Log.e("adLogger", "toutiao banner mTTAdNative is null");
            ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "mTTAdNative is null", adInfo);
            return;
        }

        final ViewGroup container = adInfo.getContainer();
        if (container == null) {
            Log.e("adLogger", "toutiao banner container is null");
            ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "container is null", adInfo);
            return;
        }

        // Required because pxTodp reads the display density from it.
        final Activity activity = adInfo.getActivity();
        if (activity == null) {
            Log.e("adLogger", "toutiao banner context is null");
            ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "context is null", adInfo);
            return;
        }
        // Posted for the same reason as the native load: the request needs the container's
        // measured width.
        container.post(new Runnable() {
            @Override
            public void run() {
                // For example, a 720 px wide container at density 2.0 requests a 360 x 60 dp
                // express view. The image size is fixed at 600 x 320.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(adInfo.getBannerCodeId()) //广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(1) //请求广告数量为1
                        .setExpressViewAcceptedSize(pxTodp(activity, container.getWidth()), 60) //期望模板广告view的大小，单位dp
                        .setOrientation(TTAdConstant.HORIZONTAL)
                        .setImageAcceptedSize(600, 320)
                        .build();
                // A banner is rendered as soon as it loads, with no showVideoAd step.
                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e("adLogger", "toutiao banner onError : " + code + ", " + message);
                        adInfo.getListener().onAdFailed(code, message, adInfo);
                        ((AdStatusListener)adInfo.getListener()).onLoadFailed(code, message, adInfo);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        Log.i("adLogger", "toutiao banner onNativeExpressAdLoad ads:" + (ads == null ? "null" : ads.size()));
                        if (ads == null || ads.size() == 0) {
                            ((AdStatusListener)adInfo.getListener()).onLoadFailed(0, "ad is null", adInfo);
                            return;
                        }
                        // Only the first ad is used; a native ad held in mTTAd stays.
                        mBannerAd = ads.get(0);
                        // onAdLoaded fires before rendering; onAdShow comes only after
                        // onRenderSuccess.
                        adInfo.getListener().onAdLoaded(adInfo);

                        // Sets the SDK slide interval for this banner to 1000.
                        mBannerAd.setSlideIntervalTime(1000);

                        // Listeners must be bound before render so the render result is received.
                        bindAdListener(adInfo, mBannerAd);
                        mBannerAd.render();
                    }
                });
            }
        });

    }

    /**
     * Binds the callbacks to the ad passed in rather than to a field. When rendering succeeds it
     * adds a close overlay above the banner.
     */
    private void bindAdListener(final AdInfo adInfo, final TTNativeExpressAd ad) {
        final AdListener adListener = adInfo.getListener();
        final ViewGroup container = adInfo.getContainer();
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i("adLogger", "toutiao banner Interaction onAdClicked type: " + type);
                adListener.onAdClicked(adInfo);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i("adLogger", "toutiao banner Interaction onAdShow type: " + type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("adLogger", "toutiao banner Interaction onRenderFail code: " + code + ",msg:" + msg);
                adListener.onAdFailed(code, msg, adInfo);
                ((AdStatusListener)adInfo.getListener()).onShowFailed(code, msg, adInfo);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i("adLogger", "toutiao banner Interaction onRenderSuccess width: " + width + ",height:" + height);
                //返回view的宽高 单位 dp
                container.removeAllViews();
                // Made visible again because an earlier close click may have set the container to
                // GONE.
                container.setVisibility(View.VISIBLE);
                // A transparent, empty RelativeLayout serves as the close button; only its click
                // area matters.
                RelativeLayout relativeLayout = new RelativeLayout(adInfo.getActivity());
                relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                // 80 x 40 is in pixels, not dp. The alignment rules take effect only when the
                // container is a RelativeLayout.
                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(80, 40);
                closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                //关闭按钮居右上
                container.addView(view);
                // Added after the ad view so that it is drawn above the ad and receives taps in
                // that corner first.
                container.addView(relativeLayout, closeParams);
                adListener.onAdShow(adInfo);
                //关闭按钮的点击事件
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only hides the container; mBannerAd is kept until destroyAd.
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                });
            }
        });
        //判断是否是下载类广告
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new TTAppDownloadListener() {

                @Override
                public void onIdle() {
                    // The same shared-flag reset as in the reward and native listeners.
                    mHasShowDownloadActive = false;
                    ((AdStatusListener)adInfo.getListener()).onDownloadIdle(adInfo);
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!mHasShowDownloadActive) {
                        Log.i("adLogger", "toutiao banner download onDownloadActive totalBytes:" + totalBytes
                                + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);
                        mHasShowDownloadActive = true;
                        ((AdStatusListener)adInfo.getListener()).onDownloadActive(fileName, appName, adInfo);
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.i("adLogger", "toutiao banner download onDownloadPaused totalBytes:" + totalBytes
                            + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);
                    ((AdStatusListener)adInfo.getListener()).onDownloadPaused(fileName, appName, adInfo);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.e("adLogger", "toutiao banner download onDownloadFailed totalBytes:" + totalBytes
                            + ", currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);

                    ((AdStatusListener)adInfo.getListener()).onDownloadFailed(fileName, appName, adInfo);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.i("adLogger", "toutiao banner download onDownloadFailed fileName:" + fileName + ",appName:" + appName);
                    ((AdStatusListener)adInfo.getListener()).onAppInstalled(fileName, appName, adInfo);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.i("adLogger", "toutiao banner download onDownloadFinished fileName:" + fileName + ",appName:" + appName);
                    ((AdStatusListener)adInfo.getListener()).onDownloadFinished(fileName, appName, adInfo);
                }
            });
        }
    }

    @Override
    public void destroyAd() {
        Log.i("adLogger", "toutiao destroyAd");
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (ttAdManager != null) {
            ttAdManager = null;
        }
    }

    /**
     * Rounds to the nearest dp by adding 0.5 before truncating. For example, 1000 px at density
     * 2.75 gives 363.6 + 0.5 = 364.1, which becomes 364.
     */
    private int pxTodp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Log-only helper. A value that matches no case leaves its name empty in the log line.
     */
    private void logNativeInfo(int interactionType, int imageMode) {
        String interactionTypeString = "";
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                interactionTypeString = "INTERACTION_TYPE_LANDING_PAGE";
                break;

            case TTAdConstant.INTERACTION_TYPE_BROWSER:
                interactionTypeString = "INTERACTION_TYPE_BROWSER";
                break;

            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                interactionTypeString = "INTERACTION_TYPE_DOWNLOAD";
                break;

            case TTAdConstant.INTERACTION_TYPE_DIAL:
                interactionTypeString = "INTERACTION_TYPE_DIAL";
                break;

            case TTAdConstant.INTERACTION_TYPE_UNKNOWN:
                interactionTypeString = "INTERACTION_TYPE_UNKNOWN";
                break;
        }
        String imageModeString = "";
        switch (imageMode) {
            case TTAdConstant.IMAGE_MODE_SMALL_IMG:
                imageModeString = "IMAGE_MODE_SMALL_IMG";
                break;

            case TTAdConstant.IMAGE_MODE_VIDEO:
                imageModeString = "IMAGE_MODE_VIDEO";
                break;

            case TTAdConstant.IMAGE_MODE_VERTICAL_IMG:
                imageModeString = "IMAGE_MODE_VERTICAL_IMG";
                break;

            case TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL:
                imageModeString = "IMAGE_MODE_VIDEO_VERTICAL";
                break;

            case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                imageModeString = "IMAGE_MODE_LARGE_IMG";
                break;
            case TTAdConstant.IMAGE_MODE_UNKNOWN:
                imageModeString = "IMAGE_MODE_UNKNOWN";
                break;
            case TTAdConstant.IMAGE_MODE_GROUP_IMG:
                imageModeString = "IMAGE_MODE_GROUP_IMG";
                break;
        }

        Log.i("adLogger", "toutiao native InteractionType:" + interactionTypeString + "  , ImageMode:" + imageModeString);
    }

    /**
     * Required by WeakHandler.IHandler. The body is empty, so any message delivered here is
     * dropped.
     */
    @Override
    public void handleMsg(Message msg) {

    }

}
