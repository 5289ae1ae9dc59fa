// Stand-in for Sceneform's Renderable (a renderer): something a node shows; nothing is drawn.
package com.google.ar.sceneform.rendering;

public abstract class Renderable {
    public static final int RENDER_PRIORITY_LAST = 7;

    public void setShadowCaster(boolean shadowCaster) {
    }
}
