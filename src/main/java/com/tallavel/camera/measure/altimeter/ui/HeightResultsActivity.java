/*
 * Shows the height result built from the two tilt angles and a reference height saved under
 * "height" in the "mHeight" preferences, shown with a cm unit. The horizontal distance is that
 * height divided by tan(down). The vertical figure adds or subtracts tan(up) times that distance,
 * depending on the sign of up, and both are converted to metres with the 0.01 factor. Angles and
 * altitude are displayed through twoDecimalPlaces, and the OK button finishes and opens
 * MainActivity.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

import java.text.DecimalFormat;

public class HeightResultsActivity extends ZQBaseActivity {


    private RelativeLayout mUpOnRelativeLayout;

    private TextView mUpOnTextView;
    private Button mOkBtn;

    private double up;
    private double down;
    private DecimalFormat df;
    private LinearLayout bannerViewContainer;
    private TextView mElevationText;
    private TextView mHeightText;
    private TextView mVerticalText;
    private TextView mHorizontalText;
    private TextView mTitleTextView;
    private ImageView mReturnImageView;
    private TextView mDownText;
    private TextView mUpText;
    private String heightnum;
    private SharedPreferences readHeight;
    private Double altitu;

    public static void start(Context mContext,String type) {
        Intent intent = new Intent(mContext, HeightResultsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heightresults);
        mTitleTextView = findViewById(R.id.title_tv);
        mTitleTextView.setText(getString(R.string.result));
        mReturnImageView = findViewById(R.id.topbar_back_textView);
        mReturnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initUI();
    }

    private void initUI(){
        mUpOnRelativeLayout = findViewById(R.id.upon_re);
        mUpOnTextView = findViewById(R.id.upontextview);

        down = getIntent().getDoubleExtra("down",0);
        up = getIntent().getDoubleExtra("up",0);
        altitu = getIntent().getDoubleExtra("altitu",0);
        readHeight = getSharedPreferences("mHeight", MODE_PRIVATE);
        // A missing preference reads as "0", which takes the all-zero branch below.
        heightnum =  readHeight.getString("height", "0");
        mHeightText = findViewById(R.id.heighttext);
        mUpText = findViewById(R.id.uptext);
        mDownText = findViewById(R.id.downtext);
        mElevationText = findViewById(R.id.elevationtext);
        mVerticalText = findViewById(R.id.verticaltext);
        mHorizontalText = findViewById(R.id.horizontaltext);

        // An empty or "0" stored height skips every calculation and shows zeros for height,
        // vertical and horizontal.
        if (heightnum.length()==0||heightnum.equals("0")){
            mHeightText.setText("0.00cm");
            mVerticalText.setText("0.00m");
            mHorizontalText.setText("0.00m");
        }else{
            // The stored string is shown as is, with ".00cm" appended.
            mHeightText.setText(heightnum+".00cm");
            if (up<0){
                // Example: height 150, down 30 and up -45. tan(30°) is 0.5774, so ver is 259.81,
                // giving 2.6 m horizontal. The vertical value is (1 × 259.81 + 150) × 0.01, shown
                // as 4.1 m.
                double ver = Double.parseDouble(heightnum)/Math.tan(down*Math.PI/180);
                mHorizontalText.setText(twoDecimalPlaces(Double.parseDouble(heightnum)/Math.tan(down*Math.PI/180)* 0.01)+"m");
                mVerticalText.setText(twoDecimalPlaces((Math.abs(Math.tan(up*Math.PI/180)*ver) + Double.parseDouble(heightnum)) * 0.01)+"m");
                mUpOnTextView.setText(getString(R.string.yangshi_ding));
                mUpOnRelativeLayout.setBackground(getResources().getDrawable(R.drawable.yangshi));
                Log.i("shuzi",Math.tan(down*Math.PI/180)+"=="+Double.parseDouble(heightnum)+"=="+twoDecimalPlaces((Math.tan(up*Math.PI/180)*ver+Double.parseDouble(heightnum))* 0.01)+"m");
            }
            else{
                mHorizontalText.setText(twoDecimalPlaces(Double.parseDouble(heightnum)/Math.tan(down*Math.PI/180)* 0.01)+"m");
                mVerticalText.setText(twoDecimalPlaces((Double.parseDouble(heightnum) -  ( Math.abs((Double.parseDouble(heightnum)/Math.tan(down*Math.PI/180))*Math.tan(up*Math.PI/180)))) * 0.01)+"m");
                mUpOnTextView.setText(getString(R.string.fushi_ding));
                mUpOnRelativeLayout.setBackground(getResources().getDrawable(R.drawable.button1));
            }
        }

        // twoDecimalPlaces drops the sign, so an up angle of -30.0 displays as 30.0°.
        mUpText.setText(twoDecimalPlaces(up)+"°");
        mDownText.setText(twoDecimalPlaces(down)+"°");
        // An altitude of exactly 0, including the default when no GPS fix was averaged, shows the
        // fixed "0.00m" text.
        if (altitu==0){
            mElevationText.setText("0.00m");
        }else{
            mElevationText.setText(twoDecimalPlaces(altitu)+"m");
        }

        mOkBtn = findViewById(R.id.okid);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first removes this result screen as MainActivity opens.
                finish();
                Intent rulerintent = new Intent();
                rulerintent.setClass(HeightResultsActivity.this, MainActivity.class);
                startActivity(rulerintent);
            }
        });
    }
    /**
     * Multiplies by 100, rounds with Math.round, takes the absolute value and divides back as a
     * float. Because Math.round rounds halves upward, -30.125 gives round(-3012.5) = -3012 and so
     * 30.12, while 30.125 gives 3013 and so 30.13. The float prints without trailing zeros, for
     * example 2.6.
     */
    public  float twoDecimalPlaces(double data1){
        //保留两位小数四舍五入,取绝对值
        return Math.abs(Math.round(data1*100))/(float)100;

    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Finds the banner container once and reuses it on later calls.
        if (bannerViewContainer == null) {
            bannerViewContainer = findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }
}
