// Stand-in for Sceneform's Color (a renderer): a colour given as an Android colour int; not drawn.
package com.google.ar.sceneform.rendering;

public class Color {
    public Color(int argb) {
    }
}
