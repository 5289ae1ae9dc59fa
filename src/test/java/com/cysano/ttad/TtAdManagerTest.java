/*
 * Robolectric tests of how TtAdManager.showAd dispatches each ad type. Request overrides AdInfo's
 * four slot-id getters to note which one was read, and its Listener adds "failed" when onAdFailed
 * arrives, so the set shows both the load path taken and whether it failed. route builds a fresh
 * manager, activity and container, shows one request, drains the main looper and joins the set
 * into a string. The second test replaces the manager's ad service with one that always returns an
 * ad, to show that a loaded native ad is held until showVideoAd while a banner renders at once.
 */
package com.cysano.ttad;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cysano.adadapter.AdConfig;
import com.cysano.adadapter.AdInfo;
import com.cysano.adadapter.AdListener;
import com.cysano.adadapter.AdStatusListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TtAdManagerTest {

    /** Records which ad slot its request is loaded from, and whether the listener heard of it. */
    private static class Request extends AdInfo {
        /**
         * A TreeSet keeps entries unique and sorted, so the joined string does not depend on call
         * order. "failed" sorts after "banner" but before "native", "reward" and "splash".
         */
        final Set<String> read = new TreeSet<>();

        Request(int adType, Activity activity, FrameLayout container, Listener listener) {
            super(adType, activity, container, "slot", listener);
            // Links the listener back to this request so that onAdFailed writes into the same set.
            // This link is made before showAd can call the listener.
            listener.request = this;
        }

        @Override
        public String getSplashCodeId() {
            read.add("splash");
            return super.getSplashCodeId();
        }

        @Override
        public String getRewardCodeId() {
            read.add("reward");
            return super.getRewardCodeId();
        }

        @Override
        public String getNativeCodeId() {
            read.add("native");
            return super.getNativeCodeId();
        }

        @Override
        public String getBannerCodeId() {
            read.add("banner");
            return super.getBannerCodeId();
        }
    }

    private static class Listener implements AdListener, AdStatusListener {
        Request request;

        @Override
        public void onAdFailed(int code, String msg, AdInfo adInfo) {
            request.read.add("failed");
        }
    }

    /**
     * Example: for type 9 getBannerCodeId is read and then onAdFailed arrives, so the set is
     * {banner, failed} and the method returns "banner,failed".
     */
    private String route(int adType) {
        TtAdManager manager = new TtAdManager();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        Request request = new Request(adType, activity, container, new Listener());
        manager.showAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        return String.join(",", request.read);
    }

    @Test
    public void routesEachAdTypeToItsLoad() {
        // Sets the channel and initialises the SDK once through a separate manager. After that,
        // each route call builds its own TtAdManager.
        AdConfig.channel = "default";
        new TtAdManager().initAdSdk(RuntimeEnvironment.getApplication(), "app", "name", false);

        // Type 8 takes the splash path. Types 2, 3 and 4 share the native path, 10 takes the
        // reward path and 9 the banner path, and each of them ends in failed.
        assertEquals("failed,splash", route(8));
        assertEquals("failed,native", route(2));
        assertEquals("failed,native", route(3));
        assertEquals("failed,native", route(4));
        assertEquals("failed,reward", route(10));
        assertEquals("banner,failed", route(9));
        // Type 7 reads no slot and reports no failure, so the set stays empty and joins to an
        // empty string.
        assertEquals("", route(7));
    }

    @Test
    public void bannerLoadLeavesTheLoadedNativeAdToShow() {
        List<String> rendered = new ArrayList<>();
        TtAdManager manager = new TtAdManager();
        // An ad service that has ads, in place of the stand-in that never has one.
        ReflectionHelpers.setField(manager, "mTTAdNative", new TTAdNative() {
            @Override
            public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onNativeExpressAdLoad(Collections.singletonList(ad("native", rendered)));
            }

            @Override
            public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onNativeExpressAdLoad(Collections.singletonList(ad("banner", rendered)));
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        FrameLayout nativeBox = new FrameLayout(activity), bannerBox = new FrameLayout(activity);
        content.addView(nativeBox);
        content.addView(bannerBox);
        activity.setContentView(content);
        // The native request is kept in a variable so that the same AdInfo can be passed to
        // showVideoAd later.
        Request nativeAd = new Request(2, activity, nativeBox, new Listener());
        manager.showAd(nativeAd);
        manager.showAd(new Request(9, activity, bannerBox, new Listener()));
        shadowOf(Looper.getMainLooper()).idle();
        // Both loads have returned an ad, but only the banner has rendered so far; the native ad,
        // loaded first, is held back.
        assertEquals(Collections.singletonList("banner"), rendered);

        // showVideoAd on the native request renders the held ad, which appends "native" after
        // "banner".
        manager.showVideoAd(nativeAd);
        assertEquals(Arrays.asList("banner", "native"), rendered);
    }

    /**
     * Builds a TTNativeExpressAd as a dynamic proxy. Each render call logs the given name, methods
     * returning int answer 0, and every other method returns null.
     */
    private static TTNativeExpressAd ad(String name, List<String> rendered) {
        return (TTNativeExpressAd) Proxy.newProxyInstance(TtAdManagerTest.class.getClassLoader(),
                new Class<?>[]{TTNativeExpressAd.class}, (proxy, method, args) -> {
                    if (method.getName().equals("render")) {
                        rendered.add(name);
                    }
                    // A null returned for a primitive int would throw when unboxed, which is why
                    // int methods get 0 instead.
                    return method.getReturnType() == int.class ? 0 : null;
                });
    }
}
