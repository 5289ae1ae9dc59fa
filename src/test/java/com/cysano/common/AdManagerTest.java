/*
 * Robolectric tests of how AdManager passes ad results on to callers. Each test installs a
 * RecordingAdAdapter as AdManager's adapter and then checks which AdListener callbacks reach the
 * caller and in what order. Heard logs each callback as a string, so a whole sequence can be
 * compared with one assertEquals. The banner tests let requests go through to TtAdManager and then
 * drain the main looper so queued results arrive. The splash test holds its request back and
 * replays the SDK's timeout reports by hand.
 */
package com.cysano.common;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.cysano.adadapter.AdInfo;
import com.cysano.adadapter.AdListener;
import com.cysano.adadapter.AdStatusListener;
import com.tallavel.camera.measure.altimeter.event.ActivityDestroyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** The callbacks a caller hears, in order. */
    private static class Heard implements AdListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAdFailed(int code, String msg, AdInfo adInfo) {
            calls.add("failed " + code + " " + msg);
        }

        @Override
        public void onAdTimeout(AdInfo adInfo) {
            calls.add("timeout");
        }
    }

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own set-up
     * activity and container.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    @Test
    public void bannerFailureReachesCallerOnce() {
        RecordingAdAdapter.install(true);
        // The container is attached to the activity's window before the banner load, here and
        // again in the destroy test.
        activity.setContentView(container);
        Heard noAd = new Heard();
        Heard noContainer = new Heard();

        // As CurveFragment asks for its banner.
        AdManager.getInstance().loadBanner(activity, container, 9, 0, 1, noAd);
        // Even with a null container the caller must hear exactly one failure, with code 0 and the
        // message "container is null".
        AdManager.getInstance().loadBanner(activity, null, 9, 0, 1, noContainer);
        // Runs the work queued on the main looper so that posted results reach the listeners
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failed " + TTAdNative.NO_AD_CODE + " " + TTAdNative.NO_AD_MESSAGE), noAd.calls);
        // TtAdManager reports this one through onLoadFailed alone.
        assertEquals(List.of("failed 0 container is null"), noContainer.calls);
    }

    @Test
    public void splashTimeoutReachesCallerAsTimeoutAndFailure() {
        RecordingAdAdapter ads = RecordingAdAdapter.install(false);
        Heard heard = new Heard();
        AdManager.getInstance().loadSplash(activity, container, heard);

        // The timeout goes to the listener both as an AdListener and as an AdStatusListener. The
        // caller must hear one timeout followed by one failure, with nothing doubled.
        AdInfo request = ads.requests.get(0);
        request.getListener().onAdTimeout(request);
        ((AdStatusListener) request.getListener()).onLoadFailed(0, "timeout", request);

        assertEquals(List.of("timeout", "failed 0 timeout"), heard.calls);
    }

    @Test
    public void activityDestroyEventDestroysAds() {
        RecordingAdAdapter ads = RecordingAdAdapter.install(true);
        // Posting the event by itself must make AdManager call destroyAd on its adapter exactly
        // once.
        EventBus.getDefault().post(new ActivityDestroyEvent());
        assertEquals(1, ads.destroyed);

        // The next load initialises the SDK again, so the stand-in answers once more.
        Heard heard = new Heard();
        activity.setContentView(container);
        AdManager.getInstance().loadBanner(activity, container, 9, 0, 1, heard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed " + TTAdNative.NO_AD_CODE + " " + TTAdNative.NO_AD_MESSAGE), heard.calls);
    }
}
