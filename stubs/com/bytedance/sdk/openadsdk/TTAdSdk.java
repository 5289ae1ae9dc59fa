// Stand-in for the ad SDK's TTAdSdk (com.bytedance.sdk.openadsdk, not served by any registry).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Entry of the ad SDK: the manager exists once init has run.
 */
public class TTAdSdk {

    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
