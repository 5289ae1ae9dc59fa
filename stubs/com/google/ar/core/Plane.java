// Stand-in for ARCore's Plane (a device): the simulated floor, a horizontal plane without edges.
package com.google.ar.core;

public class Plane implements Trackable {
    private final float height;

    Plane(float height) {
        this.height = height;
    }

    /** The floor has no edges, so every pose at its height lies inside it. */
    public boolean isPoseInPolygon(Pose pose) {
        return Math.abs(pose.ty() - height) < 1e-4f;
    }
}
