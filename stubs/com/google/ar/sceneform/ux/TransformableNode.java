// Stand-in for Sceneform UX's TransformableNode (a renderer): a node the user could move by
// gestures; the stand-in has none.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

public class TransformableNode extends Node {
    public TransformableNode(TransformationSystem transformationSystem) {
    }
}
