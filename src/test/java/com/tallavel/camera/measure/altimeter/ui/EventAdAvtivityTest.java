/*
 * Opens EventAdAvtivity with a "type" extra and checks which page its WebView loads. It also
 * checks how closing or back navigation walks the WebView history before the screen finishes. The
 * address is the type's AdConfig URL plus a device_id parameter. That parameter is filled from the
 * telephony device id when READ_PHONE_STATE is granted and left empty when it is denied.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.util.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventAdAvtivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the activity without creating it, so a test can prepare system services before
     * setup().
     */
    private ActivityController<EventAdAvtivity> build(int type) {
        return Robolectric.buildActivity(EventAdAvtivity.class, new Intent(app, EventAdAvtivity.class).putExtra("type", type));
    }

    @Test
    public void typeOneLoadsPageWithDeviceIdAndCloseStepsBackThenFinishes() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<EventAdAvtivity> controller = build(1);
        // The device id is set before setup() runs onCreate, where the loaded address already
        // carries it.
        shadowOf(controller.get().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        EventAdAvtivity ad = controller.setup().get();
        WebView web = ad.findViewById(R.id.wb_custom_ad);
        String page = AdConfig.Urls.typeOneUrl + "&device_id=860000000000001";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // ShadowWebView keeps history only of pages reported as loaded.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory("https://ad.example.com/next");
        View close = ad.findViewById(R.id.iv_close);
        // With two history entries, the first close steps back to the ad page; the second close,
        // with no page left to go back to, finishes.
        close.performClick();
        assertEquals(page, web.getUrl());
        assertFalse(ad.isFinishing());
        close.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void typeThreeWithoutPhoneStateLoadsEmptyDeviceIdAndOnlyBackStepsBackThenFinishes() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        EventAdAvtivity ad = build(3).setup().get();
        WebView web = ad.findViewById(R.id.wb_custom_ad);
        String page = AdConfig.Urls.typeThreeUrl + "&device_id=";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory("https://ad.example.com/next");
        // A key other than back is ignored; back steps back once and then finishes.
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(ad.isFinishing());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        ad.dispatchKeyEvent(back);
        assertEquals(page, web.getUrl());
        assertFalse(ad.isFinishing());
        ad.dispatchKeyEvent(back);
        assertTrue(ad.isFinishing());
    }
}
