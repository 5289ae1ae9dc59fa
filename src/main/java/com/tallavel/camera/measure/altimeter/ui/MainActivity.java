package com.tallavel.camera.measure.altimeter.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_gaodu:
                HeightmeasurementActivity.start(this);
                break;
            default:
                break;
        }
    }
}
