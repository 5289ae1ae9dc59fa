// Stand-in for Sceneform's Scene (a renderer): the root that holds the anchored nodes; nothing is drawn.
package com.google.ar.sceneform;

public class Scene extends NodeParent {
}
