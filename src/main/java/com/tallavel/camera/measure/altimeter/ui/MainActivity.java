/*
 * Main menu: onClick switches on the clicked view's id to open the calibration, settings,
 * altitude, AR and height screens, to show or hide the feedback panel whose buttons reuse
 * SettingActivity's rating and mail helpers, to hide the floating ad, or to put the noise fragment
 * over the menu. The banner container it names is where ZQBaseActivity loads the banner.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tallavel.camera.measure.altimeter.DB.CurveFragment;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

import butterknife.ButterKnife;

/**
 * Main menu: each entry opens its measuring screen.
 */
public class MainActivity extends ZQBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and before onPostCreate looks up the banner
        // container.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_zhichi:
                // CaliSelectionActivity hands the calibration factor back as "b".
                startActivityForResult(new Intent(this, CaliSelectionActivity.class), 1);
                break;
            case R.id.setting_iv:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.ll_haiba:
                startActivity(new Intent(this, AltitudeActivity.class));
                break;
            case R.id.fankui_iv:
                findViewById(R.id.fankui_rl).setVisibility(View.VISIBLE);
                break;
            case R.id.guanbi_iv:
                findViewById(R.id.fankui_rl).setVisibility(View.GONE);
                break;
            case R.id.fankuibtn:
                SettingActivity.rateApp(this);
                break;
            case R.id.tucaobtn:
                SettingActivity.feedBack(this);
                break;
            case R.id.iv_main_float_ad_container_close_ad:
                // GONE also frees the area's layout space; nothing in this class shows it again.
                findViewById(R.id.main_float_ad_container).setVisibility(View.GONE);
                break;
            case R.id.ar_measure_ll:
                startActivity(new Intent(this, ArMeasureActivity.class));
                break;
            case R.id.ll_gaodu:
                HeightmeasurementActivity.start(this);
                break;
            case R.id.rl_zaoyin:
                // The noise screen covers the menu; its back control pops it off the back stack.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_content, new CurveFragment())
                        .addToBackStack(null)
                        .commit();
                break;
            default:
                break;
        }
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Called from ZQBaseActivity.onPostCreate after setContentView here, so the view can be
        // found; a null result skips the banner.
        return findViewById(R.id.main_float_ad_banner);
    }
}
