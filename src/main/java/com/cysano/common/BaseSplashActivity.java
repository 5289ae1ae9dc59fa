package com.cysano.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Launch screen of the ad module: shows the app's launch image with a container for the splash ad
 * above it, then opens the app's first screen once and finishes.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    private static final long SPLASH_TIME = 1000;

    protected FrameLayout splashContainer;

    private boolean targetOpened = false;

    public abstract Class getTargetClass();

    public abstract int getSplashImageId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code: the ad module holds no layouts of its own.
        FrameLayout root = new FrameLayout(this);
        ImageView splashImage = new ImageView(this);
        splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashImage.setImageResource(getSplashImageId());
        root.addView(splashImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashContainer = new FrameLayout(this);
        root.addView(splashContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openTarget();
            }
        }, SPLASH_TIME);
    }

    /**
     * Opens the target screen at most once, whichever of the splash callbacks comes first.
     */
    protected void openTarget() {
        if (targetOpened || isFinishing()) {
            return;
        }
        targetOpened = true;
        startActivity(new Intent(this, getTargetClass()));
        finish();
    }
}
