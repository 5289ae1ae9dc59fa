/*
 * Drives MainActivity's feedback panel through its buttons. The panel starts hidden and its icon
 * shows it. The rate and mail buttons each start an outside activity whose intent is checked, and
 * the close icon hides the panel again. A shared helper performs each click, drains the main
 * looper and returns whatever activity the click started.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tallavel.camera.measure.altimeter.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFeedbackPanelTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        // ButterKnife's static debounce flag: a test that ends right after a click leaves it false.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns null when the click started nothing. getNextStartedActivity also removes the intent
     * it returns, so a later click's result is not mixed with this one's.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        // Draining the looper runs the work the click posted, including ButterKnife's re-enabling
        // of clicks for the next call.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void panelOpensRatesMailsAndCloses() {
        View panel = main.findViewById(R.id.fankui_rl);
        assertEquals(View.GONE, panel.getVisibility());
        click(R.id.fankui_iv);
        assertEquals(View.VISIBLE, panel.getVisibility());

        Intent rate = click(R.id.fankuibtn);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        Intent mail = click(R.id.tucaobtn);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.feedback_email), mail.getDataString());

        click(R.id.guanbi_iv);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
