/*
 * Lets the user pick one of two measuring styles before the angle screens. Each of the two buttons
 * opens HeightLookdownActivity with its own style string, "styleone" or "styletwo". That string
 * later decides the lookdown background and whether HeightOneLookupActivity or
 * HeightTwoLookupActivity follows. The back icon simply finishes this screen.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

public class HeightSelectDownUpActivity extends ZQBaseActivity {

    private ImageView mOneyangshiImageView;
    private ImageView mTwofushi2ImageView;
    private Button mOneStyleBtn;
    private Button mTwoStyleBtn;
    private TextView mTitleTextView;
    private ImageView mReturnImageView;
    private LinearLayout bannerViewContainer;

    /**
     * Needs no extras, since this screen reads none.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, HeightSelectDownUpActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heightselectdownup);
        mTitleTextView = findViewById(R.id.title_tv);
        mTitleTextView.setText(getString(R.string.ceshifangshi));
        mReturnImageView = findViewById(R.id.topbar_back_textView);
        mReturnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The preview images for both styles are set from drawables here in code.
        mOneyangshiImageView = findViewById(R.id.oneyangshiImage);
        mOneyangshiImageView.setImageResource(R.drawable.yangshi_bg);
        mTwofushi2ImageView = findViewById(R.id.twofushi2Image);
        mTwofushi2ImageView.setImageResource(R.drawable.fushi2);

        mOneStyleBtn = findViewById(R.id.onestylebtn);
        mOneStyleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HeightLookdownActivity treats only the exact string "styleone" specially;
                // "styletwo", like any other value, takes its second path.
                HeightLookdownActivity.start(HeightSelectDownUpActivity.this,"styleone");
            }
        });
        mTwoStyleBtn = findViewById(R.id.twostylebtn);
        mTwoStyleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeightLookdownActivity.start(HeightSelectDownUpActivity.this,"styletwo");
            }
        });
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Finds the banner container on the first call and returns the same cached view after
        // that.
        if (bannerViewContainer == null) {
            bannerViewContainer = findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }
}
