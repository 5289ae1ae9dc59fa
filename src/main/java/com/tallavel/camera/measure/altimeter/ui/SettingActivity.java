/*
 * Settings screen: onClick maps each row's id to a screen, an intent or a web page, and
 * onViewClicked handles the QQ row. rateApp and feedBack are static so the main menu can reuse
 * them with its own activity, and the page rows take their addresses from string resources through
 * openUrl.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

import butterknife.ButterKnife;

/**
 * Settings: about, rating, feedback mail, the questionnaire / agreement / privacy pages, the app's
 * system settings page and the QQ group.
 */
public class SettingActivity extends ZQBaseActivity {

    TextView topbar_share_textView;
    MaterialRippleLayout fbLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        topbar_share_textView.setText(R.string.setting_title);
    }

    /**
     * Opens the store page of this package; also used by the main menu's feedback panel.
     */
    public static void rateApp(Activity activity) {
        // The market: scheme is handled by an installed app store; with none, startActivity throws
        // ActivityNotFoundException and a toast is shown instead.
        Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.setting_market_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes a feedback mail; also used by the main menu's feedback panel.
     */
    public static void feedBack(Activity activity) {
        // ACTION_SENDTO with a mailto: address offers only mail apps; the address and the subject
        // come from string resources.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        mail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject));
        activity.startActivity(mail);
    }

    private void openUrl(int urlId) {
        // urlId names a string resource that holds the full address, which opens in whatever app
        // views it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlId))));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_back_textView:
                finish();
                break;
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.give_priase:
                rateApp(this);
                break;
            case R.id.feedBack:
                feedBack(this);
                break;
            case R.id.tv_wenjuan:
                openUrl(R.string.wenjuan_url);
                break;
            case R.id.rl_yonghuxieyi:
                openUrl(R.string.yonghuxieyi_url);
                break;
            case R.id.rl_yinsizhengce:
                openUrl(R.string.yinsizhengce_url);
                break;
            case R.id.rl_sys:
                // Opens the system page for this package, where the user can change the
                // permissions ZQBaseActivity asks for.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                break;
            default:
                break;
        }
    }

    /**
     * QQ: copies the group number to the clipboard.
     */
    public void onViewClicked() {
        String qq = getString(R.string.qq_group);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "QQ" only describes the clip; the copied text is the group number alone.
        clipboard.setPrimaryClip(ClipData.newPlainText("QQ", qq));
        // The toast repeats the number through the setting_qq_copied format.
        Toast.makeText(this, getString(R.string.setting_qq_copied, qq), Toast.LENGTH_SHORT).show();
    }
}
