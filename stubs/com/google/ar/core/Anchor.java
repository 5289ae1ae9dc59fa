// Stand-in for ARCore's Anchor (a device): a fixed point in the world that keeps its Pose.
package com.google.ar.core;

public class Anchor {
    private final Pose pose;

    Anchor(Pose pose) {
        this.pose = pose;
    }

    public Pose getPose() {
        return pose;
    }

    /** ARCore stops tracking a detached anchor; the simulated device tracks none, so nothing is held. */
    public void detach() {
    }
}
