// Stand-in for ARCore's Camera (a device): the simulated camera never loses tracking.
package com.google.ar.core;

public class Camera {
    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }
}
