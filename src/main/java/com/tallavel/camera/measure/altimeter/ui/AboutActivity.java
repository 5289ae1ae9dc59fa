/*
 * Shows the about title and the installed version name, formatted through about_version, and
 * closes when Onclick is called.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

import butterknife.ButterKnife;

/**
 * About: the app's name and version.
 */
public class AboutActivity extends ZQBaseActivity {

    TextView title_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        title_tv.setText(R.string.about_title);
        try {
            // Flags 0 are enough to read versionName; if the lookup fails the version text stays
            // as the layout has it.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version_tv)).setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void Onclick() {
        finish();
    }
}
