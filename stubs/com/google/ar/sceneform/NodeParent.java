// Stand-in for Sceneform's NodeParent (a renderer): a scene or node that holds child nodes.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class NodeParent {
    final List<Node> children = new ArrayList<>();

    public List<Node> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public void removeChild(Node child) {
        if (child.getParent() == this) {
            child.setParent(null);
        }
    }
}
