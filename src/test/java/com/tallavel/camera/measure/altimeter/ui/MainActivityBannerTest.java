/*
 * Checks that MainActivity, once set up, asks the recording ad adapter for a type 9 banner placed
 * in its floating banner view. It then checks that the floating container's close button hides
 * that container after the request has run its course. The activity and the container are read
 * straight from the first recorded request.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.os.Looper;
import android.view.View;

import com.cysano.adadapter.AdInfo;
import com.cysano.common.RecordingAdAdapter;
import com.tallavel.camera.measure.altimeter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBannerTest {

    @Before
    public void enableClicks() {
        // Turns ButterKnife's static click flag back on, because a test that clicked and ended
        // before the main looper ran leaves every debounced listener ignoring clicks.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void mainMenuAsksForBannerInFloatingContainerAndCloseHidesIt() {
        RecordingAdAdapter ads = RecordingAdAdapter.install(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AdInfo request = ads.requests.get(0);
        assertEquals(9, request.getAdType());
        assertSame(main, request.getActivity());
        assertSame(main.findViewById(R.id.main_float_ad_banner), request.getContainer());
        // The stand-in answers no ad; its failure goes through TtAdManager's casts.
        shadowOf(Looper.getMainLooper()).idle();

        View container = main.findViewById(R.id.main_float_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        main.findViewById(R.id.iv_main_float_ad_container_close_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
    }
}
