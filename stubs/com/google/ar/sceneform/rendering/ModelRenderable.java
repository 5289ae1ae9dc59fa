// Stand-in for Sceneform's ModelRenderable (a renderer): a 3D shape; nothing is drawn.
package com.google.ar.sceneform.rendering;

public class ModelRenderable extends Renderable {
}
