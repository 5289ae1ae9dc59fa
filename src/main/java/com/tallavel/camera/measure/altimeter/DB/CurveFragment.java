/*
 * Shows a live noise-level screen. A SoundMeter posts readings to measureHandler, which turns each
 * reading into a whole number. It then updates the current, maximum and average labels, colours
 * the reading by level, adds it to the gauge chart and curve data, and turns the needle. The meter
 * is created in loadBanner, started in onResume and stopped in onPause, so it only runs once
 * loadBanner has been called. initView builds the layout, title, gauge and a pulsing rate-the-app
 * button, and ButterKnife binds the banner container in onCreateView and releases it in
 * onDestroyView.
 */
package com.tallavel.camera.measure.altimeter.DB;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cysano.adadapter.AdInfo;
import com.cysano.adadapter.AdListener;
import com.cysano.common.AdManager;
import com.cysano.common.config.CommonConfig;
import com.cysano.common.util.PreferencesUtil;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.event.ActivityDestroyEvent;
import com.tallavel.camera.measure.altimeter.util.RatingHelper;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CurveFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the latest reading as a float. It is 0 when the meter sent "-Infinity".
     */
    private float currentDecibel = 0.0f;
    @BindView(R.id.db_bannerad)
    LinearLayout dbBannerad;
    private boolean enabled = true;
    /**
     * Holds the largest whole reading since the fragment was created. Pausing and resuming never
     * reset it.
     */
    private int max = 0;
    /**
     * Colour resources for six level bands, chosen in measureHandler: below 20, 20–40, 40–60,
     * 60–70, 70–90 and 90–110.
     */
    private int[] levelColors = new int[]{R.color.tv_1, R.color.tv_2, R.color.tv_3, R.color.tv_4, R.color.tv_5, R.color.tv_6};
    private SoundMeter soundMeter;
    /**
     * X position of the next gauge point, which grows by 5 per reading.
     */
    private int sampleIndex = 0;
    private int sampleCount = 0;
    /**
     * Running total of whole readings, used with sampleCount for the integer average.
     */
    private int sampleSum = 0;
    private GaugeView gaugeView;
    private GaugeView chart;
    @ViewInject(R.id.titleBarLeftText_break)
    private TextView backButton;
    @ViewInject(R.id.title_textview)
    private TextView titleTextView;
    @ViewInject(R.id.text_vip)
    private TextView averageText;
    private int average;
    @ViewInject(R.id.tv_max)
    private TextView maxText;
    @ViewInject(R.id.text_decibel)
    private TextView decibelText;
    @ViewInject(R.id.needle)
    private ImageView needle;
    private ImageView feedbackButton;
    Unbinder unbinder;
    private AnimatorSet animSet;
    CurveData curveData = new CurveData();
    DataSeries dataSeries = new DataSeries();

    @Override
    public void loadBanner() {
        // The meter is built here rather than in initView, and it posts its readings to
        // measureHandler.
        soundMeter = new SoundMeter(this.measureHandler);
        // The banner is skipped for the "samsung" channel. Every listener callback below is empty,
        // so ad results never change the fragment.
        if (!CommonConfig.channel.equals("samsung")) {
            AdManager.getInstance().loadBanner(this.getActivity(), dbBannerad, AdManager.AD_TYPE_BANNER, 0, 1, new AdListener() {
                @Override
                public void onAdLoaded(AdInfo adParams) {
                }

                @Override
                public void onAdFailed(int code, String msg, AdInfo adParams) {
                }

                @Override
                public void onAdShown(AdInfo adParams) {
                }

                @Override
                public void onAdClicked(AdInfo adParams) {
                }

                @Override
                public void onAdClosed(AdInfo adParams) {
                }

                @Override
                public void onAdOpened(AdInfo adParams) {
                }

                @Override
                public void onAdLeftApplication(AdInfo adParams) {
                }

                @Override
                public void onAdImpression(AdInfo adParams) {
                }

                @Override
                public void onAdRequested(AdInfo adParams) {
                }

                @Override
                public void onAdDismissed(AdInfo adParams) {
                }
            });
        }

    }

    @Override
    public View initView() {
        rootView = View.inflate(activity, R.layout.fragment_main, null);
        x.view().inject(this, rootView);
        this.titleTextView.setText(this.getString(R.string.noise));
        this.titleTextView.setTextColor(Color.BLACK);
        initGauge();
        back();
        // 反馈
        this.feedbackButton = rootView.findViewById(R.id.topbar_fankui);
        // The button shows only while pj_count is still 0. rateApp sets it to 1, which hides the
        // button on later views, and RatingHelper can hide it regardless.
        int pj_count = (int) PreferencesUtil.get(activity, "pj_count", 0);
        if (pj_count == 0) {
            feedbackButton.setVisibility(View.VISIBLE);
        } else {
            feedbackButton.setVisibility(View.GONE);
        }
        if (RatingHelper.shouldShowRating(getActivity()) == false) {
            feedbackButton.setVisibility(View.GONE);
        }
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View arg0) {

                rateApp();

            }
        });
        // Pulses the button between 1.2 and 0.9 scale on both axes together. Each child animator
        // repeats forever, and the set gives each one a 2000 ms duration.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(feedbackButton, "scaleX", 1.2f, 0.9f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(feedbackButton, "scaleY", 1.2f, 0.9f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY);
        animSet.setDuration(2000);
        animSet.start();
        return rootView;
    }

    private void rateApp() {
        // Opens the store page for this package. If no app handles the market link, a toast is
        // shown instead.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.setting_market_error), Toast.LENGTH_SHORT).show();
        }
        // This is recorded even when the store could not be opened, so the button stays hidden
        // either way.
        PreferencesUtil.put(activity, "pj_count", 1);
    }

    private void back() {
        // The release of a touch triggers back navigation once, and returning true consumes every
        // event of the touch.
        this.backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getActivity().onBackPressed();
                }
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // soundMeter stays null until loadBanner has run, and these checks cover that case.
        if (this.soundMeter != null) {
            this.soundMeter.stop();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.soundMeter != null) {
            this.soundMeter.start();
        }

    }

    private void initGauge() {
        // The gauge receives the chart points that measureHandler adds per reading.
        this.gaugeView = new GaugeView(activity);
        this.gaugeView.setTitle("K");
        this.gaugeView.setChartSettings(100.0D, 100.0D, "", "", "", Color.BLACK, Color.BLACK, R.color.homepage_itemText_color_1, Color.BLACK);
        this.chart = this.gaugeView.createChartView();
    }

    @SuppressLint({"HandlerLeak"})
    Handler measureHandler = new Handler() {
        @Override
        @SuppressLint({"HandlerLeak"})
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Float.parseFloat would turn this text into negative infinity. Mapping it to 0
                // keeps the labels and the gauge finite.
                if ("-Infinity".equals(msg.obj.toString())) {
                    CurveFragment.this.currentDecibel = 0.0F;
                } else {
                    Log.d("CurveFragment", "handler,msg.obj=" + msg.obj.toString());
                    CurveFragment.this.currentDecibel = Float.parseFloat(msg.obj.toString());
                }

                CurveFragment.this.gaugeView.addPoint(CurveFragment.this.sampleIndex, CurveFragment.this.currentDecibel);
                CurveFragment.this.sampleIndex += 5;
                String currentValue = "";
                // Truncates to the digits before the decimal point by taking a fixed-length prefix
                // of the float's text. For example, 103.2 becomes "103", 45.7 becomes "45" and 7.3
                // becomes "7".
                if (CurveFragment.this.currentDecibel >= 100.0F) {
                    currentValue = String.valueOf(CurveFragment.this.currentDecibel).substring(0, 3);
                }

                if (CurveFragment.this.currentDecibel < 10.0F) {
                    currentValue = String.valueOf(CurveFragment.this.currentDecibel).substring(0, 1);
                }

                if (CurveFragment.this.currentDecibel >= 10.0F && CurveFragment.this.currentDecibel < 100.0F) {
                    currentValue = String.valueOf(CurveFragment.this.currentDecibel).substring(0, 2);
                }

                // Negative readings show as "0".
                if (CurveFragment.this.currentDecibel < 0.0F) {
                    currentValue = "0";
                }

                int h = 0;

                // If the text is not a number, the stack trace is printed and h stays 0.
                try {
                    h = Integer.parseInt(currentValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CurveFragment.this.sampleSum += h;
                ++CurveFragment.this.sampleCount;
                Log.d("CurverFragment", "handler,h=" + CurveFragment.this.sampleSum + ";k=" + CurveFragment.this.sampleCount);
                // sampleCount was just incremented, so it is at least 1 here. Integer division
                // drops the fraction: readings of 45 and 50 give 95 / 2 = 47.
                CurveFragment.this.average = CurveFragment.this.sampleSum / CurveFragment.this.sampleCount;
                // The maximum tracks the truncated h, not currentDecibel.
                if (CurveFragment.this.max < h) {
                    CurveFragment.this.max = h;
                }

                CurveFragment.this.decibelText.setText(currentValue);
                CurveFragment.this.maxText.setText(CurveFragment.this.max + "");
                CurveFragment.this.averageText.setText(CurveFragment.this.average + "");
                // getResources throws on a fragment that is not attached, so colours are set only
                // while the fragment is attached and the activity is live. A reading of 0, or one
                // above 110, matches no band and keeps the previous colour.
                if (!CurveFragment.this.activity.isFinishing() && CurveFragment.this.isAdded()) {
                    if (CurveFragment.this.currentDecibel > 0.0F && CurveFragment.this.currentDecibel < 20.0F) {
                        CurveFragment.this.decibelText.setTextColor(CurveFragment.this.getResources().getColor(CurveFragment.this.levelColors[0]));
                    } else if (CurveFragment.this.currentDecibel >= 20.0F && CurveFragment.this.currentDecibel < 40.0F) {
                        CurveFragment.this.decibelText.setTextColor(CurveFragment.this.getResources().getColor(CurveFragment.this.levelColors[1]));
                    } else if (CurveFragment.this.currentDecibel >= 40.0F && CurveFragment.this.currentDecibel < 60.0F) {
                        CurveFragment.this.decibelText.setTextColor(CurveFragment.this.getResources().getColor(CurveFragment.this.levelColors[2]));
                    } else if (CurveFragment.this.currentDecibel >= 60.0F && CurveFragment.this.currentDecibel < 70.0F) {
                        CurveFragment.this.decibelText.setTextColor(CurveFragment.this.getResources().getColor(CurveFragment.this.levelColors[3]));
                    } else if (CurveFragment.this.currentDecibel >= 70.0F && CurveFragment.this.currentDecibel < 90.0F) {
                        CurveFragment.this.decibelText.setTextColor(CurveFragment.this.getResources().getColor(CurveFragment.this.levelColors[4]));
                    } else if (CurveFragment.this.currentDecibel >= 90.0F && CurveFragment.this.currentDecibel <= 110.0F) {
                        CurveFragment.this.decibelText.setTextColor(CurveFragment.this.getResources().getColor(CurveFragment.this.levelColors[5]));
                    }
                }

                // The same whole value goes to curveData as its current value, into curveData's
                // list through addValue, and into dataSeries.
                CurveFragment.this.curveData.setValue(h);
                CurveFragment.this.curveData.addValue(h);
                CurveFragment.this.dataSeries.add(h);
                Log.d("CurveFragment", "handler,degree=" + currentDecibel + ";v=" + (float) (currentDecibel * 1.68));
                //这段代码是用来控制指针转动的
                RotateAnimation ra = new RotateAnimation((float) (currentDecibel * 1.68), (float) (currentDecibel * 1.68),
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // The start and end angles are equal, so the needle jumps about its centre to
                // currentDecibel × 1.68 degrees without sweeping; 50 dB gives 84 degrees.
                // setFillAfter keeps the needle there after the 1000 ms run.
                ra.setDuration(1000);
                ra.setFillAfter(true);
                needle.startAnimation(ra);
            }

        }
    };

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds dbBannerad from the view returned by the base class, and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, stops the pulse, then hands a new
        // ActivityDestroyEvent to the default EventBus.
        unbinder.unbind();
        animSet.cancel();
        EventBus.getDefault().post(new ActivityDestroyEvent());
    }

}
