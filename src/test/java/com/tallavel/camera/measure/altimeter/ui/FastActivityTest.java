/*
 * Tests the splash countdown screen. It opens MainActivity when the count ends or on skip. An ad
 * tap stops the count and starts EventAdAvtivity for a result, and MainActivity opens once that
 * result returns. Picasso is replaced before each test so the ad image request fails at once
 * rather than reaching the network. assertOpensMainOnce checks the single start and also that no
 * late timer starts MainActivity a second time.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.tallavel.camera.measure.altimeter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FastActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // The ad image is not fetched: tests reach no outside server.
    @Before
    public void noNetwork() {
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).downloader(new Downloader() {
                @Override
                public Response load(Uri uri, int networkPolicy) throws IOException {
                    // Failing every load makes the ad image request end in an error without any
                    // request going out.
                    throw new IOException("no network in tests");
                }

                @Override
                public void shutdown() {
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test of this run
        }
    }

    // FastActivity is declared but opened by nothing in the app: started by an explicit intent.
    private FastActivity start() {
        return Robolectric.buildActivity(FastActivity.class, new Intent(app, FastActivity.class)).setup().get();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertOpensMainOnce(FastActivity fast) {
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fast.isFinishing());
        // Another 15 s of looper time shows the countdown makes no second start after the first.
        idle(15000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void countdownShowsSecondsLeftThenOpensMain() {
        FastActivity fast = start();
        TextView count = fast.findViewById(R.id.count);
        // The first tick comes a few ms after the start; the label is the whole seconds left minus one.
        assertEquals("8", count.getText().toString());
        idle(4500);
        assertEquals("4", count.getText().toString());
        // At a total of 9.8 s there is no start yet; at 10.1 s MainActivity opens, so the count
        // ends between the two.
        idle(5300);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(300);
        assertOpensMainOnce(fast);
    }

    @Test
    public void skipOpensMainAtOnce() {
        FastActivity fast = start();
        fast.findViewById(R.id.ll_tiaoguo).performClick();
        assertOpensMainOnce(fast);
    }

    @Test
    public void adTapStopsCountdownAndOpensWebPageThenMain() {
        FastActivity fast = start();
        fast.findViewById(R.id.iv_splash).performClick();
        ShadowActivity.IntentForResult web = shadowOf(fast).getNextStartedActivityForResult();
        // Request code 1 and type 1 mark the ad page; the app-level queue records the same start
        // and is drained here, so the later null checks see only MainActivity.
        assertEquals(1, web.requestCode);
        assertEquals(1, web.intent.getIntExtra("type", 0));
        assertEquals(EventAdAvtivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // 15 s with no start shows that the tap stopped the countdown.
        idle(15000);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A cancelled result still leads on to MainActivity.
        shadowOf(fast).receiveResult(web.intent, Activity.RESULT_CANCELED, null);
        assertOpensMainOnce(fast);
    }
}
