/*
 * Base of the app's screens. onCreate sends the permission request before the subclass sets its
 * content, and the system's answer is filtered to the granted permissions for onPermissionsResult.
 * onPostCreate runs after the subclass's onCreate, so the banner container a subclass names
 * already exists when the banner is loaded into it.
 */
package com.tallavel.camera.measure.altimeter.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.cysano.adadapter.AdListener;
import com.cysano.common.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: asks for the manifest's dangerous permissions that are not granted
 * yet and reports the granted ones to onPermissionsResult.
 */
public class ZQBaseActivity extends AppCompatActivity {

    public static final int PERMISSION_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestMissingPermissions();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The content is set and bound by now.
        ViewGroup bannerContainer = getBannerViewContainer();
        if (bannerContainer != null) {
            // The listener keeps every default, so failures and all other outcomes are ignored;
            // position 0 and count 1 are passed although AdManager does not use them. This runs on
            // each creation, so a recreated screen loads a new banner.
            AdManager.getInstance().loadBanner(this, bannerContainer, AdManager.AD_TYPE_BANNER, 0, 1, new AdListener() {
            });
        }
    }

    /**
     * The container a banner ad is loaded into; null for screens without a banner.
     */
    protected ViewGroup getBannerViewContainer() {
        return null;
    }

    /**
     * These return 0, or null for the overlay, for screens that do not override them.
     */
    public int getMaxPoints() {
        return 0;
    }

    public int getTopOffset() {
        return 0;
    }

    public int getBottomOffset() {
        return 0;
    }

    public ViewGroup getOverlayContainer() {
        return null;
    }

    public void onPermissionsResult(int requestCode, List<String> grantedPermissions) {
    }

    private void requestMissingPermissions() {
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // Normal permissions are granted at install, so what is left is the dangerous ones.
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be read the list stays empty and nothing is requested.
            e.printStackTrace();
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        // Bounded by both arrays; when the request is cancelled both are empty and
        // onPermissionsResult gets an empty list. For example CAMERA and RECORD_AUDIO answered
        // granted and denied give [CAMERA].
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        // Every request code is passed on, including those of requests a subclass makes itself.
        onPermissionsResult(requestCode, granted);
    }
}
