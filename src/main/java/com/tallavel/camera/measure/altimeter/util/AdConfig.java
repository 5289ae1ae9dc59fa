package com.tallavel.camera.measure.altimeter.util;

/**
 * Addresses of the ad web pages that EventAdAvtivity opens; each already holds a query, to which
 * the device id is appended.
 */
public class AdConfig {

    public static class Urls {
        public static final String typeOneUrl = "https://ad.example.com/event?type=1";
        public static final String typeThreeUrl = "https://ad.example.com/event?type=3";
    }
}
