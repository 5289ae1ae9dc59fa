// Stand-in for Sceneform UX's TransformationSystem (a renderer's gestures): the stand-in has no
// gestures on the scene.
package com.google.ar.sceneform.ux;

public class TransformationSystem {
}
