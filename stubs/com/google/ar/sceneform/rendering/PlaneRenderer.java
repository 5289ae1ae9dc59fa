// Stand-in for Sceneform's PlaneRenderer (a renderer): its material is ready at once; no plane is drawn.
package com.google.ar.sceneform.rendering;

import java.util.concurrent.CompletableFuture;

public class PlaneRenderer {
    private final CompletableFuture<Material> material = CompletableFuture.completedFuture(new Material());

    public CompletableFuture<Material> getMaterial() {
        return material;
    }
}
