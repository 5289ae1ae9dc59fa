/*
 * Splash screen that loads an image from a fixed URL into adImage, then counts down about ten
 * seconds before opening MainActivity. The timer's finish and the skip control both call goToMain,
 * which cancels the timer, starts MainActivity and finishes this activity. Tapping the image stops
 * the timer and opens EventAdAvtivity on page type 1 for a result with request code 1. When that
 * activity returns, onActivityResult moves on to MainActivity, so the countdown never resumes.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tallavel.camera.measure.altimeter.R;

public class FastActivity extends Activity implements View.OnClickListener {

    private static String adUrl = "https://engine.lvehaisen.com/index/image?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";
    ImageView adImage;
    TextView countText;
    private LinearLayout skipLayout;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast);
        initViews();
        startCountDown();
    }

    private void initViews() {
        countText = findViewById(R.id.count);
        adImage = findViewById(R.id.iv_splash);
        skipLayout = findViewById(R.id.ll_tiaoguo);
        skipLayout.setOnClickListener(this);
        adImage.setOnClickListener(this);

        Picasso.with(this).load(adUrl).into(adImage);
    }

    private void startCountDown() {
        // The timer runs for 10000 ms and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {
                // The isFinishing check stops text updates from ticks that arrive after finish has
                // been called.
                if (!isFinishing()) {
                    // The label shows one less than the whole seconds left. For example, l = 9980
                    // gives second = 9, and "8" is shown. Ticks with less than a second left are
                    // skipped.
                    int second = ((int) (l / 1000));
                    if (second > 0) {
                        countText.setText("" + (second - 1));
                    }
                }
            }

            @Override
            public void onFinish() {
                goToMain();
            }
        };

        countDownTimer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1)
            goToMain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }

    public void goToMain() {
        // 取消倒计时
        cancelCountDown();
        Intent app = new Intent(this, MainActivity.class);
        startActivity(app);
        finish();
    }

    /**
     * Nulling the field makes every later call a no-op, whether it comes from goToMain, onDestroy
     * or the image click.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tiaoguo:
                // 快速返回
                skipLayout.setEnabled(false);
                goToMain();
                break;
            case R.id.iv_splash:
                //点击跳转web页面
                cancelCountDown();
                startActivityForResult(new Intent(this, EventAdAvtivity.class).putExtra("type", 1), 1);
                break;
        }

    }
}
