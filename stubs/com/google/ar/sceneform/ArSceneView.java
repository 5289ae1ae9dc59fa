// Stand-in for Sceneform's ArSceneView (a renderer): a plain view in place of the camera image,
// holding the scene and the session's latest frame; nothing is drawn.
package com.google.ar.sceneform;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends FrameLayout {
    private final Scene scene = new Scene();
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private Session session;
    private Frame frame;

    public ArSceneView(Context context) {
        super(context);
        setBackgroundColor(0xFF455A64);
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    /** Stand-in only: takes the session's next frame, as the renderer does before each frame. */
    public void nextFrame() {
        frame = session.update();
    }

    public Frame getArFrame() {
        return frame;
    }

    public Scene getScene() {
        return scene;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    public void setLightDirectionUpdateEnabled(boolean enabled) {
    }

    public void setCameraStreamRenderPriority(int priority) {
    }
}
