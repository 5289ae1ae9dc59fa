/*
 * Robolectric tests of app start-up. launch checks that the manifest's launcher is
 * SplashAdActivity and builds it from that intent. assertMainMenuOpenedOnce checks that the splash
 * opened MainActivity exactly once and is finishing, then builds MainActivity from that intent.
 * One test lets the splash request reach the SDK and runs ten seconds of looper time; the other
 * holds the request back and replays a timeout to both listener interfaces.
 */
package com.tallavel.camera.measure.altimeter;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cysano.adadapter.AdInfo;
import com.cysano.adadapter.AdStatusListener;
import com.cysano.common.RecordingAdAdapter;
import com.tallavel.camera.measure.altimeter.base.SplashAdActivity;
import com.tallavel.camera.measure.altimeter.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SplashAdActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashAdActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashAdActivity.class, launch).setup();
    }

    private void assertMainMenuOpenedOnce(ActivityController<SplashAdActivity> splash) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second pending start would mean the splash opened the menu twice, for example once for
        // the timeout and again for the failure.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.get().isFinishing());
        // Building MainActivity from the recorded intent shows that the menu can actually start
        // from it.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void launcherAsksForSplashAdAndOpensMainMenuOnceWhenThereIsNone() {
        RecordingAdAdapter ads = RecordingAdAdapter.install(true);
        ActivityController<SplashAdActivity> splash = launch();

        // The first request is type 8, the splash, and uses the activity's own splashContainer as
        // its container.
        AdInfo request = ads.requests.get(0);
        assertEquals(8, request.getAdType());
        assertSame(ReflectionHelpers.getField(splash.get(), "splashContainer"), request.getContainer());
        // Ten seconds of looper time lets the failed load and any delayed move to the menu run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertMainMenuOpenedOnce(splash);
    }

    @Test
    public void splashTimeoutOpensMainMenuOnce() {
        RecordingAdAdapter ads = RecordingAdAdapter.install(false);
        ActivityController<SplashAdActivity> splash = launch();

        // As TtAdManager reports a timeout: to both listeners.
        AdInfo request = ads.requests.get(0);
        request.getListener().onAdTimeout(request);
        ((AdStatusListener) request.getListener()).onLoadFailed(0, "timeout", request);
        assertMainMenuOpenedOnce(splash);
    }
}
