/*
 * Robolectric tests of the noise meter: CurveFragment opened from MainActivity, its measure
 * handler, and SoundMeter reading from ShadowAudioRecord. feedTone makes every sample the
 * microphone returns the same amplitude, so the expected level is known in advance. SoundMeter
 * reads on its own thread and sends each level to a Handler, so waitForText and the polling loops
 * sleep and drain the main looper until the text or message arrives. setUp registers the test on
 * EventBus to collect ActivityDestroyEvent posts, and tearDown removes the audio source, restores
 * the channel and unregisters.
 */
package com.tallavel.camera.measure.altimeter.DB;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cysano.adadapter.AdInfo;
import com.cysano.common.RecordingAdAdapter;
import com.cysano.common.config.CommonConfig;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.event.ActivityDestroyEvent;
import com.tallavel.camera.measure.altimeter.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoiseMeterTest {

    private final List<Object> destroyEvents = new ArrayList<>();

    @Before
    public void setUp() {
        // ButterKnife's static debounce flag can be left false by an earlier test's click, so it
        // is reset here for the clicks in these tests to register.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Registering needs the @Subscribe method below. tearDown must unregister, or the default
        // bus keeps this instance and goes on delivering events to it.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ShadowAudioRecord.clearSource();
        // Puts back the channel that readingsAreTruncatedAveragedAndColouredByBand changes.
        CommonConfig.channel = "default";
    }

    @Subscribe
    public void onDestroyEvent(ActivityDestroyEvent event) {
        destroyEvents.add(event);
    }

    /** The microphone plays a steady tone: every sample has the given amplitude. */
    private static void feedTone(final short amplitude) {
        // Each read fills exactly the requested span and reports that many shorts, so reads never
        // come up short.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                Arrays.fill(audioData, offset, offset + size, amplitude);
                return size;
            }
        });
    }

    /** Lets the meter's thread read and the main looper show what it sent. */
    private static void waitForText(TextView view, String expected) throws InterruptedException {
        // Polls at most 100 times, 20 ms apart (about two seconds), and then lets the final assert
        // report any mismatch.
        for (int i = 0; i < 100 && !expected.equals(view.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, view.getText().toString());
    }

    @Test
    public void noiseScreenShowsTheMicrophoneLevelAndGoesBackToTheMenu() throws Exception {
        // With load false the banner request is only recorded and never reaches the SDK.
        RecordingAdAdapter ads = RecordingAdAdapter.install(false);
        // 10 * log10(3000 * 3000) = 69.54 dB
        feedTone((short) 3000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Clicking the noise entry puts CurveFragment into main_content; idling runs the pending
        // fragment transaction.
        main.findViewById(R.id.rl_zaoyin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CurveFragment fragment = (CurveFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        View root = fragment.getView();
        assertEquals("噪音检测", ((TextView) root.findViewById(R.id.title_textview)).getText().toString());
        // The banner is the most recent request: type 9, placed in the fragment's db_bannerad
        // container.
        AdInfo banner = ads.requests.get(ads.requests.size() - 1);
        assertEquals(9, banner.getAdType());
        assertEquals(root.findViewById(R.id.db_bannerad), banner.getContainer());

        TextView decibel = root.findViewById(R.id.text_decibel);
        // 69.54 dB is shown as 69, so the display truncates rather than rounds. After one steady
        // reading, the maximum and the average both equal it.
        waitForText(decibel, "69");
        assertEquals("69", ((TextView) root.findViewById(R.id.tv_max)).getText().toString());
        assertEquals("69", ((TextView) root.findViewById(R.id.text_vip)).getText().toString());
        // A reading of 69 falls in the band coloured tv_4.
        assertEquals(main.getResources().getColor(R.color.tv_4), decibel.getCurrentTextColor());
        assertNotNull(root.findViewById(R.id.needle).getAnimation());

        // Paused, the meter stops; resumed, it reads again.
        controller.pause();
        // Pausing stops the meter, which sets its AudioRecord to null; resuming creates a new one.
        SoundMeter meter = ReflectionHelpers.getField(fragment, "soundMeter");
        assertNull(ReflectionHelpers.getField(meter, "audioRecord"));
        controller.resume();
        assertNotNull(ReflectionHelpers.getField(meter, "audioRecord"));

        long now = SystemClock.uptimeMillis();
        // Sends a touch down and then a touch up at (10, 10) to the title bar's back text.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.findViewById(R.id.titleBarLeftText_break).dispatchTouchEvent(
                    MotionEvent.obtain(now, now, action, 10, 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After going back, the fragment has left main_content, exactly one ActivityDestroyEvent
        // has been posted and the menu entry is visible again.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.main_content));
        assertEquals(1, destroyEvents.size());
        assertTrue(main.findViewById(R.id.rl_zaoyin).isShown());
    }

    @Test
    public void readingsAreTruncatedAveragedAndColouredByBand() {
        // On this channel CurveFragment asks for no banner, so the number of recorded requests
        // does not change.
        CommonConfig.channel = "samsung";
        RecordingAdAdapter ads = RecordingAdAdapter.install(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int bannersBefore = ads.requests.size();
        CurveFragment fragment = new CurveFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commitNow();
        // No banner on the samsung channel.
        assertEquals(bannersBefore, ads.requests.size());
        ((SoundMeter) ReflectionHelpers.getField(fragment, "soundMeter")).stop();

        // The meter is stopped, so only the messages handed in below change these views.
        View root = fragment.getView();
        TextView decibel = root.findViewById(R.id.text_decibel);
        TextView max = root.findViewById(R.id.tv_max);
        TextView average = root.findViewById(R.id.text_vip);
        // Worked example: 45.7 shows 45; 103.2 shows 103 and becomes the maximum; 7.3 shows 7;
        // -Infinity shows 0. The average is taken over the truncated values: (45+103)/2 = 74,
        // (45+103+7)/3 = 51.67, shown as 51, and (155+0)/4 = 38.75, shown as 38, so silence counts
        // as a 0 reading.
        String[] readings = {"45.7", "103.2", "7.3", "-Infinity"};
        String[] shown = {"45", "103", "7", "0"};
        String[] maxShown = {"45", "103", "103", "103"};
        String[] averageShown = {"45", "74", "51", "38"};
        // Expected colours: 45 falls in tv_3, 103 in tv_6 and 7 in tv_1.
        int[] colours = {R.color.tv_3, R.color.tv_6, R.color.tv_1, R.color.tv_1};
        Handler handler = fragment.measureHandler;
        for (int i = 0; i < readings.length; i++) {
            // Calls handleMessage directly with what 0 and the reading as a string, bypassing the
            // looper so each result can be checked at once.
            handler.handleMessage(Message.obtain(handler, 0, readings[i]));
            // The reading also serves as the assert message, so a failure names the step that
            // broke.
            assertEquals(readings[i], shown[i], decibel.getText().toString());
            assertEquals(readings[i], maxShown[i], max.getText().toString());
            assertEquals(readings[i], averageShown[i], average.getText().toString());
            // Silence matches no band and keeps the colour before it.
            assertEquals(readings[i], main.getResources().getColor(colours[i]), decibel.getCurrentTextColor());
        }
    }

    @Test
    public void soundMeterSendsTheLevelOfKnownSamplesAndMinusInfinityForSilence() throws Exception {
        final List<String> levels = new ArrayList<>();
        // Fails unless every message uses what 0, and collects each level as text.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                assertEquals(0, msg.what);
                levels.add(msg.obj.toString());
            }
        };
        SoundMeter meter = new SoundMeter(handler);
        // 10 * log10(1000 * 1000) = 60 dB
        feedTone((short) 1000);
        meter.start();
        for (int i = 0; i < 100 && levels.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        meter.stop();
        // Only the first message that arrived is compared.
        assertEquals("60.0", levels.get(0));

        levels.clear();
        // With all samples zero the level is 10 * log10(0), which Java computes as negative
        // infinity and prints as "-Infinity".
        feedTone((short) 0);
        // The same meter is started again after stop, so stop must leave it able to restart.
        meter.start();
        for (int i = 0; i < 100 && levels.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        meter.stop();
        assertEquals("-Infinity", levels.get(0));
    }
}
