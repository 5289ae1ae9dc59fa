// Stand-in for the ad SDK's TTAdNative (com.bytedance.sdk.openadsdk, not served by any registry).
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The ad loader. The stand-in has no ad service behind it: every load answers on the main thread,
 * through its listener's onError, that no ad is available.
 */
public class TTAdNative {

    public static final int NO_AD_CODE = 204;
    public static final String NO_AD_MESSAGE = "no ad available";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeoutMillis) {
        mainHandler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    public void loadBannerExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    public interface SplashAdListener {

        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {

        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
