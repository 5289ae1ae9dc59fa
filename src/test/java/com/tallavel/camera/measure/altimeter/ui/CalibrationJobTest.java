/*
 * Exercises the calibration flow. MainActivity opens CaliSelectionActivity for a result, and each
 * reference picture there opens CalibrationActivity for a result. The factor that the calibration
 * screen stores under "standard" in the "screen" preferences comes back as the extra "b". Each
 * helper builds the next screen from the intent the previous one started. Results are handed back
 * by hand with receiveResult, because every screen runs under its own controller.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.views.DragScaleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fixed w900dp-h500dp screen keeps the laid-out widths of the reference view stable for the
 * pixel checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h500dp")
public class CalibrationJobTest {

    @Before
    public void enableClicks() {
        // Lets successive clicks pass ButterKnife's debounce.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void eachReferenceOpensItsCalibrationScreen() {
        CaliSelectionActivity selection = openSelection();
        // Parallel arrays: the picture id, the type extra it sends, the drawable shown and the
        // expected laid-out width of ds_view in pixels.
        int[] ids = {R.id.ig_zhichi, R.id.ig_yb, R.id.ig_yhk};
        String[] types = {"1", "3", "2"};
        int[] images = {R.drawable.zc_cl, R.drawable.huadong, R.drawable.yhk_cl};
        int[] widths = {380, 200, 710};
        for (int i = 0; i < 3; i++) {
            // Cleared each round so the toast check reads only this screen's toast.
            ShadowToast.reset();
            CalibrationActivity calibration = openCalibration(selection, ids[i]);
            assertEquals(types[i], calibration.getIntent().getStringExtra("type"));
            DragScaleView ds = calibration.findViewById(R.id.ds_view);
            assertEquals(images[i], shadowOf(ds.getDrawable()).getCreatedFromResId());
            assertEquals(widths[i], ds.getWidth());
            // No base value is stored yet.
            assertEquals(calibration.getString(R.string.getnophone), ShadowToast.getTextOfLatestToast());
            TextView name = calibration.findViewById(R.id.tv_measureName);
            // Type "2" hides the name label and shows yinhangka_ll and zhici_text1; types "1" and
            // "3" show the name with their own string and the matching zhici_text line.
            boolean card = types[i].equals("2");
            assertEquals(card ? View.GONE : View.VISIBLE, name.getVisibility());
            if (!card) {
                assertEquals(calibration.getString(types[i].equals("1") ? R.string.zhichi_type1 : R.string.zhichi_type3),
                        name.getText().toString());
            }
            assertEquals(card, calibration.findViewById(R.id.yinhangka_ll).isShown());
            assertEquals(card, calibration.findViewById(R.id.zhici_text1).isShown());
            assertEquals(types[i].equals("1"), calibration.findViewById(R.id.zhici_text2).isShown());
            assertEquals(types[i].equals("3"), calibration.findViewById(R.id.zhici_text3).isShown());
        }
    }

    @Test
    public void cardCommitStoresFactorAndSelectionHandsItBack() {
        SharedPreferences screen = prefs();
        // A base value of 500 under YinHangKa lets the card screen commit; without a base, commit
        // is refused, as the next test shows.
        screen.edit().putFloat("YinHangKa", 500).commit();
        CaliSelectionActivity selection = openSelection();
        CalibrationActivity calibration = openCalibration(selection, R.id.ig_yhk);
        DragScaleView ds = calibration.findViewById(R.id.ds_view);

        // Drag the right edge 90 px to the right, through the window as a finger would.
        int[] at = new int[2];
        ds.getLocationInWindow(at);
        // The grab point is 5 px inside the right edge at mid height, in window coordinates, so
        // the activity routes the events to the view.
        float x = at[0] + ds.getWidth() - 5, y = at[1] + ds.getHeight() / 2f;
        touch(calibration, MotionEvent.ACTION_DOWN, x, y);
        touch(calibration, MotionEvent.ACTION_MOVE, x + 90, y);
        touch(calibration, MotionEvent.ACTION_UP, x + 90, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The card view starts 710 px wide, so a 90 px drag gives 800.
        assertEquals(800, ds.getWidth());

        clickText(calibration, R.string.cali_ok);
        // With base 500 and width 800, the commit stores 1.4 as the factor, finishes, and returns
        // 1.4 as the extra "b".
        assertEquals(1.4f, screen.getFloat("standard", 0), 1e-6f);
        assertTrue(calibration.isFinishing());
        ShadowActivity shadow = shadowOf(calibration);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(1.4f, shadow.getResultIntent().getFloatExtra("b", 0), 1e-6f);

        // Passing the calibration result back makes the selection screen finish with the same
        // result.
        shadowOf(selection).receiveResult(calibration.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        assertTrue(selection.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        assertEquals(1.4f, shadowOf(selection).getResultIntent().getFloatExtra("b", 0), 1e-6f);
    }

    @Test
    public void commitWithoutBaseStaysFinshLeavesWithoutResultAndResetStoresOne() {
        CaliSelectionActivity selection = openSelection();
        CalibrationActivity calibration = openCalibration(selection, R.id.ig_zhichi);
        ShadowToast.reset();
        // Type "1" with no base stored: commit stays on screen, writes nothing and repeats the
        // getnophone toast.
        clickText(calibration, R.string.cali_ok);
        assertFalse(calibration.isFinishing());
        assertFalse(prefs().contains("standard"));
        assertEquals(calibration.getString(R.string.getnophone), ShadowToast.getTextOfLatestToast());

        // Cancel finishes with RESULT_CANCELED and no data, and on that result the selection
        // screen stays open.
        clickText(calibration, R.string.cali_cancel);
        assertTrue(calibration.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(calibration).getResultCode());
        assertNull(shadowOf(calibration).getResultIntent());
        shadowOf(selection).receiveResult(calibration.getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(selection.isFinishing());

        // Reset writes a factor of 1 and finishes the selection screen with it.
        selection.findViewById(R.id.tv_reset).performClick();
        assertEquals(1f, prefs().getFloat("standard", 0), 0f);
        assertTrue(selection.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        // Read through Number so the check holds whatever numeric type the extra is stored as.
        assertEquals(1f, ((Number) shadowOf(selection).getResultIntent().getExtras().get("b")).floatValue(), 0f);
    }

    private static CaliSelectionActivity openSelection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_zhichi).performClick();
        // Drains the main looper before reading the start request that the click made.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaliSelectionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CaliSelectionActivity.class, intent).setup().get();
    }

    private static CalibrationActivity openCalibration(CaliSelectionActivity selection, int id) {
        selection.findViewById(id).performClick();
        ShadowActivity.IntentForResult started = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals(CalibrationActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(CalibrationActivity.class, started.intent).setup().get();
    }

    private static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event gets the current uptime as both its down time and its event time.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void clickText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Requiring exactly one match keeps the click from landing on another view with the same
        // text.
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; this is the "screen" file where the tests seed the base and read
        // "standard".
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("screen", 0);
    }
}
