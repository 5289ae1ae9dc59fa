/*
 * An ArFragment that sets up the ARCore session and, on each frame, hit-tests from the screen
 * center for a point inside a detected plane. onUpdate stores the latest frame and passes the
 * first in-polygon plane hit to the hit-result listener. It also switches the ArMeasureActivity's
 * aim point, measure button, plane guide and success tip, and on a hit it installs
 * measureClickListener on the button. Pressing the button repeats the center hit test on the
 * stored frame and hands the first plane hit to the tap listener. Both paths do nothing until a
 * tap listener is set, and the host activity must be an ArMeasureActivity.
 */
package com.tallavel.camera.measure.altimeter.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.rendering.Texture;
import com.google.ar.sceneform.ux.ArFragment;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.util.LocaleUtils;
import com.tallavel.camera.measure.altimeter.ui.ArMeasureActivity;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class MyArFragment extends ArFragment {

    private OnTapListener tapListener;
    private OnHitResultListener hitResultListener;

    /**
     * Passed as the isSameModel argument of every onTap call.
     */
    private boolean tapFlag = false;
    /**
     * Latest frame from onUpdate, read by the button listener; it is null until the first update.
     */
    private Frame frame;
    /**
     * Set while tracking finds no plane, so the vibration and success tip fire once, on the first
     * frame that finds a plane after searching. Since it starts false, a plane found before any
     * search shows no tip.
     */
    private boolean wasSearching = false;
    /**
     * Holds the trackable of the last hit the button's loop visited, plane or not.
     */
    private Trackable currentTrackable;
    /**
     * Gives a short vibration, then runs the same center hit test as onUpdate on the stored frame.
     */
    private View.OnClickListener measureClickListener = v -> {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(10);

        // 点击按钮，从屏幕中心发射一条线，进行碰撞检测
        DisplayMetrics dm = null;
        int totalScreenHeight;
        int totalScreenWidth;
        // 根据设备选择屏幕尺寸的获取方式
        if (LocaleUtils.shouldOffsetStatusBar(getActivity())) {
            WindowManager wm = getActivity().getWindowManager();
            dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            totalScreenHeight = dm.heightPixels + getStatusBarHeight();
            totalScreenWidth = dm.widthPixels;
        } else {
            WindowManager wm = getActivity().getWindowManager();
            dm = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(dm);
            totalScreenHeight = dm.heightPixels;
            totalScreenWidth = dm.widthPixels;
        }
        // Nothing is reported before the first frame, without a tap listener, or while the camera
        // is not tracking.
        if (frame != null && tapListener != null) {
            if (frame.getCamera().getTrackingState() == TrackingState.TRACKING) {
                List<HitResult> hitTest = frame.hitTest(totalScreenWidth / 2.0f, totalScreenHeight / 2.0f);
                for (HitResult hit : hitTest) {
                    Trackable trackable = hit.getTrackable();
                    currentTrackable = trackable;
                    // Hits are ordered nearest first, so the nearest hit inside a plane's polygon
                    // is reported; hits outside polygons and non-plane trackables are skipped.
                    if (trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose())) {
                        tapListener.onTap(tapFlag, hit);
                        break;
                    }
                }
            }
        }
    };

    public void setTapListener(MyArFragment.OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setHitResultListener(MyArFragment.OnHitResultListener hitResultListener) {
        this.hitResultListener = hitResultListener;
    }

    @Override
    protected void handleSessionException(UnavailableException sessionException) {

        // Chinese locales get a localized toast and skip the base handling; every other locale
        // gets ArFragment's default handling.
        String message = "";
        if (isChineseLocale(getActivity())) {

            if (sessionException instanceof UnavailableArcoreNotInstalledException) {
                message = "请安装ARCore";
            } else if (sessionException instanceof UnavailableApkTooOldException) {
                message = "请升级ARCore";
            } else if (sessionException instanceof UnavailableSdkTooOldException) {
                message = "请升级app";
            } else if (sessionException instanceof UnavailableDeviceNotCompatibleException) {
                message = "当前设备部不支持AR";
            } else {
                message = "未能创建AR会话,请查看机型适配,arcore版本与系统版本";
            }

            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        } else {
            super.handleSessionException(sessionException);
        }
    }

    @Override
    protected Config getSessionConfiguration(Session session) {
        // Replaces the base configuration: it finds horizontal and vertical planes, uses HDR light
        // estimation and autofocus, and LATEST_CAMERA_IMAGE lets session updates return at once
        // with the newest image.
        Config config = new Config(session);
        config.setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL);
        config.setLightEstimationMode(Config.LightEstimationMode.ENVIRONMENTAL_HDR);
        config.setFocusMode(Config.FocusMode.AUTO);
        config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
        return config;
    }

    // At each frame, hit test from the screen center and look for a plane.
    // If a plane is hit, isTracking goes to true and measuring is enabled.
    @Override
    public void onUpdate(FrameTime frameTime) {

        // Same screen-size rule as the button listener, so both hit-test the same center point.
        DisplayMetrics dm = null;
        int totalScreenHeight;
        int totalScreenWidth;
        // 根据设备选择屏幕尺寸的获取方式
        if (LocaleUtils.shouldOffsetStatusBar(getActivity())) {
            WindowManager wm = getActivity().getWindowManager();
            dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            totalScreenHeight = dm.heightPixels + getStatusBarHeight();
            totalScreenWidth = dm.widthPixels;
        } else {
            WindowManager wm = getActivity().getWindowManager();
            dm = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(dm);
            totalScreenHeight = dm.heightPixels;
            totalScreenWidth = dm.widthPixels;
        }

        // Stored for the button listener, which has no frame of its own.
        frame = getArSceneView().getArFrame();

        // Any exception during the per-frame work, such as a failed cast of the host activity, is
        // printed and swallowed so later frames still run.
        try {
            if (frame != null && tapListener != null) {
                if (frame.getCamera().getTrackingState() == TrackingState.TRACKING) {
                    List<HitResult> hitTest = frame.hitTest(totalScreenWidth / 2.0f, totalScreenHeight / 2.0f);
                    boolean isTracking = false;
                    HitResult trackingHit = null;
                    for (HitResult hit : hitTest) {
                        Trackable trackable = hit.getTrackable();
                        if (trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose())) {
                            isTracking = true;
                            trackingHit = hit;
                            break;
                        }
                    }
                    // Called on each tracked frame that hits a plane and skipped when none is hit.
                    if (null != hitResultListener && null != trackingHit) {
                        hitResultListener.onHitResult(trackingHit);
                    }
                    if (isTracking) {
                        // show AIM
                        ((ArMeasureActivity) getActivity()).getCenterPoint().setVisibility(View.VISIBLE);
                        // enable start button.
                        ((ArMeasureActivity) getActivity()).getMeasureButton().setImageResource(R.drawable.ic_measure_add);
                        ((ArMeasureActivity) getActivity()).getMeasureButton().setEnabled(true);
                        ((ArMeasureActivity) getActivity()).getMeasureButton().setOnClickListener(measureClickListener);
                        // hide guide icon
                        getPlaneDiscoveryController().hide();
                        // The success feedback fires only on the change from searching to found,
                        // not on every frame that hits a plane.
                        if (wasSearching) {
                            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(30);
                            // show a success tip
                            ((ArMeasureActivity)getActivity()).showSuccessTip();
                            wasSearching = false;
                        }
                    } else {
                        // hide AIM
                        ((ArMeasureActivity) getActivity()).getCenterPoint().setVisibility(View.GONE);
                        // disable start button.
                        ((ArMeasureActivity) getActivity()).getMeasureButton().setImageResource(R.drawable.ic_measure_aim_disabled);
                        ((ArMeasureActivity) getActivity()).getMeasureButton().setEnabled(false);
                        // show guide
                        getPlaneDiscoveryController().show();
                        // Marks the searching state so the next frame that finds a plane triggers
                        // the one-time success feedback.
                        wasSearching = true;
                        // hide success tip
                        ((ArMeasureActivity)getActivity()).hideSuccessTip();
                    }
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        // Only delegates to ArFragment's touch handling.
        super.onPeekTouch(hitTestResult, motionEvent);
    }

    public int getStatusBarHeight() {
        if (LocaleUtils.shouldOffsetStatusBar(getActivity())) {
            // An identifier of 0 means the system dimen was not found, so the method returns 0
            // then, and also on devices that need no offset.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return getResources().getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    private static boolean isChineseLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String lang = locale.getLanguage();
        // Locale.getLanguage gives lower-case codes, so Chinese locales report "zh".
        if (lang.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adapt the plane texture.
     */
    public void applyPlaneTexture() {
        // REPEAT wrapping makes the texture tile across the plane instead of stretching once.
        CompletableFuture<Texture> sampler = Texture.builder()
                .setSource(getActivity(), R.drawable.plane_new)
                .setSampler(Texture.Sampler.builder()
                        .setWrapMode(Texture.Sampler.WrapMode.REPEAT)
                        .build())
                .build();

        // thenCombine needs CompletableFuture, available from API 24 (N); below that, the plane
        // keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getArSceneView()
                    .getPlaneRenderer()
                    .getMaterial()
                    .thenCombine(
                            sampler,
                            (material, texture) -> {
                                // Runs once both the plane material and the texture have loaded;
                                // each value is set by parameter name on that shared material.
                                material.setTexture("texture", texture);
                                material.setFloat3("color", 0.7f, 0.7f, 0.7f);
                                material.setFloat2("uvScale", 15.0f, 8.567252f);
                                return material;
                            });
        }
    }

    /**
     * A callback interface about the HitResult data.
     */
    public interface OnTapListener {
        /**
         * isSameModel receives tapFlag, and hitResult is the plane hit under the screen center.
         */
        void onTap(boolean isSameModel, HitResult hitResult);
    }

    /**
     * A callback interface about the plane hit found on each frame.
     */
    public interface OnHitResultListener {
        /**
         * Called from onUpdate with that frame's center plane hit.
         */
        void onHitResult(HitResult hitResult);
    }
}
