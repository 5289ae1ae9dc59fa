/*
 * Walks the height measuring screens in order: eye height entry, choice of style, a look-down
 * angle screen, one of two look-up screens, and the results screen. Angles come from accelerometer
 * and magnetic field events sent through the shadow SensorManager. Altitude comes from a simulated
 * GPS location. Each screen is built from the intent the previous one started, which nextIntent
 * reads. The eye height is shared as the "height" string in the "mHeight" preferences; the down
 * angle and the altitude travel as the intent extras "down" and "altitu".
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;


import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeightFlowTest {

    private Application app;
    private SensorManager sensors;

    @Before
    public void setUp() throws Exception {
        // Lets clicks in quick succession pass ButterKnife's debounce.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        app = RuntimeEnvironment.getApplication();
        // all granted, so ZQBaseActivity starts no permission request between the screens
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(
                app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registered so that getDefaultSensor returns sensors for send() to target.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    @Test
    public void mainMenuToResultAndBackToMenu() {
        Robolectric.setupActivity(MainActivity.class).findViewById(R.id.ll_gaodu).performClick();
        HeightmeasurementActivity measure = next(HeightmeasurementActivity.class);
        assertEquals(app.getString(R.string.gaoduceliang), text(measure, R.id.title_tv));
        ((EditText) measure.findViewById(R.id.heighttext)).setText("150");
        measure.findViewById(R.id.yeahbtn).performClick();
        // The entered height is stored as typed before the next screen opens.
        assertEquals("150", app.getSharedPreferences("mHeight", 0).getString("height", null));

        next(HeightSelectDownUpActivity.class).findViewById(R.id.onestylebtn).performClick();
        HeightLookdownActivity lookdown = next(HeightLookdownActivity.class);
        // The simulated altitude of 100 must reach the results screen as 100.0m.
        fix(lookdown, 100);
        tilt(45);
        lookdown.findViewById(R.id.bigll).performClick();
        HeightOneLookupActivity lookup = next(HeightOneLookupActivity.class);
        tilt(-45);
        lookup.findViewById(R.id.bigll).performClick();

        HeightResultsActivity results = next(HeightResultsActivity.class);
        // Eye height 1.5 m with both angles at 45°: horizontal is 1.5 / tan 45° = 1.5 m, and
        // vertical is 1.5 + 1.5 × tan 45° = 3.0 m.
        assertEquals("150.00cm", text(results, R.id.heighttext));
        assertEquals("1.5m", text(results, R.id.horizontaltext));
        assertEquals("3.0m", text(results, R.id.verticaltext));
        assertEquals("45.0°", text(results, R.id.downtext));
        assertEquals("45.0°", text(results, R.id.uptext));
        assertEquals("100.0m", text(results, R.id.elevationtext));
        results.findViewById(R.id.okid).performClick();
        assertTrue(results.isFinishing());
        // Finishing the results screen must also start MainActivity.
        next(MainActivity.class);
    }

    @Test
    public void eachAngleScreenRefusesPitchesOutsideItsRange() {
        // look-down: 0 < pitch < 90; one look-up: -90 < pitch < 0; two look-up: 0 < pitch < down
        assertRefused(lookdown("styleone"), 0);
        // A look-down pitch of 0 is refused in styleone, and one of -30 in styletwo.
        assertRefused(lookdown("styletwo"), -30);
        // With down at 45, a one look-up pitch of 0 or 30 and a two look-up pitch of 0 or 50 are
        // each refused.
        assertRefused(angleScreen(HeightOneLookupActivity.class, 45), 0);
        assertRefused(angleScreen(HeightOneLookupActivity.class, 45), 30);
        assertRefused(angleScreen(HeightTwoLookupActivity.class, 45), 0);
        assertRefused(angleScreen(HeightTwoLookupActivity.class, 45), 50);
    }

    @Test
    public void lookdownSendsZeroAltitudeWithoutFixTheStyleDecidesTheNextScreenAndGpsStopsAtDestroy() {
        // styletwo sends the look-down screen on to HeightTwoLookupActivity.
        ActivityController<HeightLookdownActivity> controller = Robolectric.buildActivity(HeightLookdownActivity.class,
                new Intent(app, HeightLookdownActivity.class).putExtra("style", "styletwo")).setup();
        HeightLookdownActivity lookdown = controller.get();
        tilt(45);
        lookdown.findViewById(R.id.bigll).performClick();
        Intent intent = nextIntent(HeightTwoLookupActivity.class);
        // The 0.01 tolerance absorbs float rounding in the simulated sensor values.
        assertEquals(45, intent.getDoubleExtra("down", 0), 0.01);
        // No location was simulated, so altitu is 0 rather than the -1 default.
        assertEquals(0, intent.getDoubleExtra("altitu", -1), 0);

        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // One GPS listener is registered while the screen lives, and none remain after destroy.
        assertEquals(1, shadowOf(gps).getLocationUpdateListeners().size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(gps).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void twoLookDownsGiveEyeHeightMinusDistanceTimesTanUp() {
        saveHeight("150");
        // Down at 45° with an eye height of 150 cm puts the base 150 cm away; a second look-down
        // of 30° then measures the top.
        Activity lookup = angleScreen(HeightTwoLookupActivity.class, 45);
        tilt(30);
        lookup.findViewById(R.id.bigll).performClick();
        HeightResultsActivity results = next(HeightResultsActivity.class);
        // (150 - 150 * tan 30°) cm = 0.63 m
        assertEquals("0.63m", text(results, R.id.verticaltext));
        assertEquals("1.5m", text(results, R.id.horizontaltext));
        assertEquals("30.0°", text(results, R.id.uptext));
        // A second downward angle shows the fushi_ding string in upontextview.
        assertEquals(app.getString(R.string.fushi_ding), text(results, R.id.upontextview));
    }

    @Test
    public void emptyHeightShowsZeroDistances() {
        // An empty stored height gives zero for every distance, formatted with two decimals.
        saveHeight("");
        Intent intent = new Intent(app, HeightResultsActivity.class)
                .putExtra("down", 45.0).putExtra("up", -45.0).putExtra("altitu", 0.0);
        HeightResultsActivity results = Robolectric.buildActivity(HeightResultsActivity.class, intent).setup().get();
        assertEquals("0.00cm", text(results, R.id.heighttext));
        assertEquals("0.00m", text(results, R.id.horizontaltext));
        assertEquals("0.00m", text(results, R.id.verticaltext));
        assertEquals("0.00m", text(results, R.id.elevationtext));
    }

    private void assertRefused(Activity screen, double pitch) {
        tilt(pitch);
        screen.findViewById(R.id.bigll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A refusal shows a dialog and starts no screen; the dialog is dismissed so the next check
        // sees only its own.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private HeightLookdownActivity lookdown(String style) {
        Intent intent = new Intent(app, HeightLookdownActivity.class).putExtra("style", style);
        return Robolectric.buildActivity(HeightLookdownActivity.class, intent).setup().get();
    }

    private <T extends Activity> T angleScreen(Class<T> screen, double down) {
        Intent intent = new Intent(app, screen).putExtra("down", down).putExtra("altitu", 0.0);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void saveHeight(String height) {
        app.getSharedPreferences("mHeight", 0).edit().putString("height", height).commit();
    }

    /** Gravity in the device's y-z plane makes getOrientation's pitch equal the given angle. */
    private void tilt(double pitch) {
        double p = Math.toRadians(pitch);
        send(Sensor.TYPE_MAGNETIC_FIELD, 30f, 0f, 0f);
        // For 45° the accelerometer reads (0, -6.94, 6.94); the field lies along x, across
        // gravity's plane, so the two vectors never point the same way.
        send(Sensor.TYPE_ACCELEROMETER, 0f, (float) (-9.81 * Math.sin(p)), (float) (9.81 * Math.cos(p)));
    }

    private void send(int type, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }

    private void fix(Activity screen, double altitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setAltitude(altitude);
        // The location carries the current time, and the idle runs the listener callbacks posted
        // to the main looper.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextIntent(Class<? extends Activity> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the application-level queue of started intents, so starts from any screen are seen
        // in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextIntent(screen)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
