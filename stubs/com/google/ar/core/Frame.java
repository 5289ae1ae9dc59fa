// Stand-in for ARCore's Frame (a device): one camera frame, taken while the device pointed at a
// point of the floor (see Session.simulatePointAt) or at nothing.
package com.google.ar.core;

import java.util.ArrayList;
import java.util.List;

public class Frame {
    private final Camera camera = new Camera();
    private final Pose target;

    Frame(Pose target) {
        this.target = target;
    }

    public Camera getCamera() {
        return camera;
    }

    /** The simulated device only knows where its screen centre points, so x and y are not used. */
    public List<HitResult> hitTest(float x, float y) {
        List<HitResult> hits = new ArrayList<>();
        if (target != null) {
            hits.add(new HitResult(new Plane(target.ty()), target));
        }
        return hits;
    }
}
