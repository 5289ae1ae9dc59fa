package com.tallavel.camera.measure.altimeter.ui;

import android.content.Intent;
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
            case R.id.ar_measure_ll:
                startActivity(new Intent(this, ArMeasureActivity.class));
                break;
            default:
                break;
        }
    }
}
