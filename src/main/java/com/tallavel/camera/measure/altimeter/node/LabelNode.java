package com.tallavel.camera.measure.altimeter.node;

import com.google.ar.sceneform.Node;

/**
 * The node that shows a measurement's distance label beside its line.
 */
public class LabelNode extends Node {
}
