package com.cysano.common.config;

/**
 * Build settings of the app shared with the ad module.
 */
public class CommonConfig {

    /**
     * The store channel this build is for; "huawei" and "samsung" change how ads are loaded.
     */
    public static String channel = "default";
}
