// Stand-in for the ad SDK's TTAdConstant (com.bytedance.sdk.openadsdk, not served by any registry).
package com.bytedance.sdk.openadsdk;

/**
 * Constants of the ad SDK; the values are the stand-in's own, distinct within each group.
 */
public class TTAdConstant {

    public static final int TITLE_BAR_THEME_DARK = 1;

    public static final int NETWORK_STATE_WIFI = 1;
    public static final int NETWORK_STATE_3G = 2;

    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    public static final int INTERACTION_TYPE_UNKNOWN = 0;
    public static final int INTERACTION_TYPE_BROWSER = 1;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 3;
    public static final int INTERACTION_TYPE_DIAL = 4;

    public static final int IMAGE_MODE_UNKNOWN = 0;
    public static final int IMAGE_MODE_SMALL_IMG = 1;
    public static final int IMAGE_MODE_LARGE_IMG = 2;
    public static final int IMAGE_MODE_GROUP_IMG = 3;
    public static final int IMAGE_MODE_VIDEO = 4;
    public static final int IMAGE_MODE_VERTICAL_IMG = 5;
    public static final int IMAGE_MODE_VIDEO_VERTICAL = 6;
}
