/*
 * Configures the inherited splash screen through two overrides: the drawable to show and
 * MainActivity as the class it targets.
 */
package com.tallavel.camera.measure.altimeter.base;

import com.cysano.common.BaseSplashActivity;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.ui.MainActivity;

public class SplashAdActivity extends BaseSplashActivity {

    @Override
    public Class getTargetClass() {
        return MainActivity.class;
    }

    @Override
    public int getSplashImageId() {
        return R.drawable.qidongye;
    }

}
