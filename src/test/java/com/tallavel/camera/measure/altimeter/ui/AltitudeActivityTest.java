/*
 * Robolectric tests of the altitude screen. One test opens it from the main menu with fine
 * location granted and feeds it GPS fixes through the shadow LocationManager; the other builds it
 * with no permission. fix creates a fix with the given latitude and altitude, gives it the current
 * elapsed time and idles one second so the update is delivered. The screen shows a fixed hint
 * until a fix arrives, and after that the altitude with two decimals and " m".
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AltitudeActivityTest {

    private static final String HINT = "正在等待GPS定位，请打开GPS并允许定位权限";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void enableClicks() {
        // ButterKnife's static debounce flag: a test that ends right after a click leaves it false.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private void fix(double latitude, double altitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setAltitude(altitude);
        // Gives the fix the current elapsed-realtime timestamp rather than zero.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsEachGpsFixAltitudeWithTwoDecimals() {
        // The permission is granted before the screen is built; the second test shows that without
        // it the hint stays in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_haiba).performClick();
        // Robolectric only records the intent started by the click, so the activity is then built
        // by hand from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AltitudeActivity.class.getName(), intent.getComponent().getClassName());
        AltitudeActivity altitude = Robolectric.buildActivity(AltitudeActivity.class, intent).setup().get();
        TextView shown = altitude.findViewById(R.id.altitude_tv);
        assertEquals(HINT, shown.getText().toString());

        fix(30.0, 123.456);
        // 123.456 is shown to two decimals as 123.46, and a later 80 is padded to 80.00.
        assertEquals("123.46 m", shown.getText().toString());
        fix(30.001, 80);
        // Each new fix replaces the value on screen.
        assertEquals("80.00 m", shown.getText().toString());

        // Drains pending main-looper work before the back click.
        shadowOf(Looper.getMainLooper()).idle();
        altitude.findViewById(R.id.ig_back).performClick();
        assertTrue(altitude.isFinishing());
    }

    @Test
    public void withoutLocationPermissionTheHintStays() {
        // No permission is granted here, so the same fix as in the first test must leave the hint
        // unchanged.
        AltitudeActivity altitude = Robolectric.buildActivity(AltitudeActivity.class).setup().get();
        fix(30.0, 123.456);
        assertEquals(HINT, ((TextView) altitude.findViewById(R.id.altitude_tv)).getText().toString());
    }
}
