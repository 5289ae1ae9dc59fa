// Stand-in for Sceneform's Node (a renderer): keeps its parent, children, name, renderable and a
// position relative to its parent node; nothing is drawn. Rotation and scale are kept as set.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {
    private NodeParent parent;
    private String name;
    private Renderable renderable;
    private Vector3 localPosition = Vector3.zero();
    private Vector3 worldScale = new Vector3(1, 1, 1);
    private Quaternion worldRotation;

    /** The node keeps its position relative to the parent, so it moves with the new parent. */
    public void setParent(NodeParent newParent) {
        if (parent != null) {
            parent.children.remove(this);
        }
        parent = newParent;
        if (newParent != null) {
            newParent.children.add(this);
        }
    }

    public NodeParent getParent() {
        return parent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public Vector3 getWorldPosition() {
        return parent instanceof Node ? Vector3.add(((Node) parent).getWorldPosition(), localPosition) : localPosition;
    }

    public void setWorldPosition(Vector3 position) {
        localPosition = parent instanceof Node ? Vector3.subtract(position, ((Node) parent).getWorldPosition()) : position;
    }

    public Vector3 getWorldScale() {
        return worldScale;
    }

    public void setWorldScale(Vector3 scale) {
        worldScale = scale;
    }

    public void setWorldRotation(Quaternion rotation) {
        worldRotation = rotation;
    }
}
