/*
 * Checks that opening ArMeasureActivity with ARCore reported missing shows the Chinese install
 * toast under zh resources.
 */
package com.tallavel.camera.measure.altimeter.views;

import com.google.ar.core.Session;
import com.tallavel.camera.measure.altimeter.ui.ArMeasureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyArFragmentTest {

    @After
    public void tearDown() {
        // The installed flag is static, so it is restored after each test to keep later tests in
        // the same run from failing to create their sessions.
        Session.simulateArcoreInstalled(true);
    }

    @Test
    @Config(qualifiers = "zh")
    public void missingArcoreToastsInChinese() {
        Session.simulateArcoreInstalled(false);
        Robolectric.buildActivity(ArMeasureActivity.class).setup();
        assertEquals("请安装ARCore", ShadowToast.getTextOfLatestToast());
    }
}
