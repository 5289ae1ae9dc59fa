// Stand-in for the ad SDK's TTAdManager (com.bytedance.sdk.openadsdk, not served by any registry).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * The SDK's manager, handed out by TTAdSdk once it is initialised.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
