// Stand-in for Sceneform's Material (a renderer): takes its parameters; nothing is drawn.
package com.google.ar.sceneform.rendering;

public class Material {
    public void setTexture(String name, Texture texture) {
    }

    public void setFloat2(String name, float x, float y) {
    }

    public void setFloat3(String name, float x, float y, float z) {
    }
}
