/*
 * Walks the settings and about screens reached from MainActivity. It checks that each settings row
 * starts the expected outside intent (store page, mail, web pages, system app details) and that
 * the group-number row copies the number and toasts it. It also checks that the about screen shows
 * the name and version and that both back buttons finish their screens. A second test makes intent
 * resolution strict, so that rating with no store app ends in a toast. Robolectric does not launch
 * started activities, so each next screen is built from the intent the previous click recorded.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void enableClicks() {
        // ButterKnife's static debounce flag: a test that ends right after a click leaves it false.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Clicks, then drains the main looper so posted work and ButterKnife's click re-enabling run.
     * It then pops the next intent the application recorded, or null if there is none.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertOpens(Intent intent, String action, String data) {
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    public void settingsControlsFireTheirActionsAndAboutShowsNameAndVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = click(main, R.id.setting_iv);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // Building the screen from the recorded intent gives SettingActivity the same intent it
        // would receive when launched for real.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("设置", text(settings, R.id.title_tv));

        assertOpens(click(settings, R.id.give_priase), Intent.ACTION_VIEW, "market://details?id=" + app.getPackageName());
        assertOpens(click(settings, R.id.feedBack), Intent.ACTION_SENDTO, "mailto:" + app.getString(R.string.feedback_email));
        assertOpens(click(settings, R.id.tv_wenjuan), Intent.ACTION_VIEW, app.getString(R.string.wenjuan_url));
        assertOpens(click(settings, R.id.rl_yonghuxieyi), Intent.ACTION_VIEW, app.getString(R.string.yonghuxieyi_url));
        assertOpens(click(settings, R.id.rl_yinsizhengce), Intent.ACTION_VIEW, app.getString(R.string.yinsizhengce_url));
        // The system's details page for this app is opened with a package: URI rather than a web
        // or store link.
        assertOpens(click(settings, R.id.rl_sys), Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:" + app.getPackageName());

        String qq = app.getString(R.string.qq_group);
        click(settings, R.id.QQ);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be exactly the group number from resources, and the toast must
        // append it after the fixed prefix.
        assertEquals(qq, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("QQ群号已复制：" + qq, ShadowToast.getTextOfLatestToast());

        intent = click(settings, R.id.about);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("关于", text(about, R.id.title_tv));
        assertEquals("测高仪", text(about, R.id.about_name_tv));
        assertEquals("版本 1.0", text(about, R.id.about_version_tv));

        click(about, R.id.topbar_back_textView);
        assertTrue(about.isFinishing());
        click(settings, R.id.topbar_back_textView);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateWithoutStoreAppShowsToast() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // This is turned on only after setup, so the screen opens normally. From here on,
        // startActivity throws ActivityNotFoundException for any intent no installed activity
        // answers, as on a device with no store app.
        shadowOf(app).checkActivities(true);
        click(settings, R.id.give_priase);
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
    }
}
