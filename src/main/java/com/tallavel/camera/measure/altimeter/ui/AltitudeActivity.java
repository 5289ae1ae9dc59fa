/*
 * Asks the location service for GPS fixes once, in onCreate, and writes each fix's altitude into
 * altitude_tv through the altitude_value format; onDestroy unregisters the listener. The
 * permission check happens only here, so a permission granted in ZQBaseActivity's request dialog
 * during this launch takes effect the next time the screen is created.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

import butterknife.ButterKnife;

/**
 * Altitude: shows the altitude of each GPS fix; the hint stays while there is none.
 */
public class AltitudeActivity extends ZQBaseActivity {

    private TextView altitudeText;
    private LocationManager locationManager;

    private final LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            // getAltitude is in metres above the WGS 84 ellipsoid, and 0.0 when the fix carries no
            // altitude.
            altitudeText.setText(getString(R.string.altitude_value, location.getAltitude()));
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_altitude);
        ButterKnife.bind(this);
        altitudeText = findViewById(R.id.altitude_tv);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Asked as HeightLookdownActivity asks: GPS only, with a location permission and GPS on.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Fixes are asked for at most every 500 ms and only after a move of at least 10 m.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 10f, locationListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Runs whether or not updates were requested, and keeps GPS callbacks from reaching a
        // destroyed screen.
        locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    public void onViewClicked() {
        finish();
    }
}
