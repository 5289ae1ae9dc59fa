// Stand-in for Sceneform UX's PlaneDiscoveryController (a renderer): the animation that asks the
// user to move the phone; nothing is drawn.
package com.google.ar.sceneform.ux;

public class PlaneDiscoveryController {
    public void show() {
    }

    public void hide() {
    }
}
