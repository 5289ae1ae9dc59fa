// Stand-in for Sceneform UX's BaseArFragment (a device and a renderer): shows an ArSceneView, opens
// a Session when resumed (or hands its UnavailableException to handleSessionException) and, while
// resumed, takes a frame and calls onUpdate on every main-looper tick.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.ar.core.Config;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.HitTestResult;

/**
 * Frames here come from a 33 ms main-looper timer, and FrameTime carries no timing, unlike
 * Sceneform, where the view's vsync-driven scene update calls onUpdate with real frame durations.
 */
public abstract class BaseArFragment extends Fragment {
    private static final long FRAME_MILLIS = 33;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TransformationSystem transformationSystem = new TransformationSystem();
    private final PlaneDiscoveryController planeDiscoveryController = new PlaneDiscoveryController();
    private ArSceneView arSceneView;
    private Session session;
    private final Runnable frameTick = new Runnable() {
        @Override
        public void run() {
            arSceneView.nextFrame();
            onUpdate(new FrameTime());
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public interface OnTapArPlaneListener {
        void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arSceneView = new ArSceneView(inflater.getContext());
        return arSceneView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (session == null) {
            try {
                // No camera permission or ARCore install is requested before this, as the
                // Sceneform fragment does.
                session = new Session(getContext());
            } catch (UnavailableException e) {
                handleSessionException(e);
                return;
            }
            session.configure(getSessionConfiguration(session));
            arSceneView.setupSession(session);
        }
        handler.post(frameTick);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(frameTick);
        super.onPause();
    }

    protected void handleSessionException(UnavailableException sessionException) {
        Toast.makeText(getContext(), sessionException.getMessage(), Toast.LENGTH_LONG).show();
    }

    protected Config getSessionConfiguration(Session session) {
        return new Config(session);
    }

    public void onUpdate(FrameTime frameTime) {
    }

    public void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    public PlaneDiscoveryController getPlaneDiscoveryController() {
        return planeDiscoveryController;
    }

    /** The stand-in has no touches on the scene, so the listener is never called. */
    public void setOnTapArPlaneListener(OnTapArPlaneListener listener) {
    }
}
