package com.cysano.adadapter;

/**
 * Settings the ad platforms read; set by the app before the SDKs are initialised.
 */
public class AdConfig {

    public static String channel;
}
