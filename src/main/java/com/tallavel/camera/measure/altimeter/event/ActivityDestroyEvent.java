package com.tallavel.camera.measure.altimeter.event;

/**
 * Posted on EventBus when a screen that shows ads goes away; the ad module then destroys its ads.
 */
public class ActivityDestroyEvent {
}
