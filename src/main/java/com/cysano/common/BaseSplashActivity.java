package com.cysano.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cysano.adadapter.AdInfo;
import com.cysano.adadapter.AdListener;

/**
 * Launch screen of the ad module: shows the app's launch image with a container for the splash ad
 * above it, and opens the app's first screen once the ad fails, times out, is skipped, completes or
 * is closed, then finishes.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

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
        AdManager.getInstance().init(getApplication());
        AdManager.getInstance().loadSplash(this, splashContainer, new AdListener() {
            @Override
            public void onAdFailed(int code, String msg, AdInfo adInfo) {
                openTarget();
            }

            @Override
            public void onAdTimeout(AdInfo adInfo) {
                openTarget();
            }

            @Override
            public void onAdSkipped(AdInfo adInfo) {
                openTarget();
            }

            @Override
            public void onAdComplete(AdInfo adInfo) {
                openTarget();
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                openTarget();
            }
        });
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
