// Stand-in for ARCore's TrackingState (a device): the simulated camera is always tracking.
package com.google.ar.core;

public enum TrackingState {
    TRACKING
}
