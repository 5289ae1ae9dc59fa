/*
 * Calibrates the screen scale against a physical reference. The required "type" extra picks one of
 * three setups: an image and width for the drag view, help texts, a base value stored in the
 * "screen" preferences, and a target length. A missing extra leaves measureType null, so the first
 * equals call throws. After the user sizes the view, commmit turns its width into a factor, stores
 * it under "standard" when it differs from 1, and returns it as "b". A type outside "1" to "3"
 * leaves baseValue at 0, so commmit only shows the toast.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.views.DragScaleView;

public class CalibrationActivity extends AppCompatActivity {
    String measureType;
    DragScaleView dragView;
    /**
     * Base value stored for the chosen type, or 0 when none was saved, which blocks commmit.
     */
    float baseValue;
    float calibratedValue;
    /**
     * Subtracted from the view width before dividing: 11, 100 or 90 depending on the type.
     */
    float targetLength;
    TextView measureNameText;
    private TextView zhiciText1,zhiciText2,zhiciText3;
    private LinearLayout cardLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi(this, true);
        setContentView(R.layout.activity_calibration);
        cardLayout = findViewById(R.id.yinhangka_ll);
        zhiciText1 = findViewById(R.id.zhici_text1);zhiciText2 = findViewById(R.id.zhici_text2);
        zhiciText3 = findViewById(R.id.zhici_text3);

        dragView = findViewById(R.id.ds_view);
        measureNameText = findViewById(R.id.tv_measureName);
        Intent intent = getIntent();
        measureType = intent.getStringExtra("type");
        ViewGroup.LayoutParams params= dragView.getLayoutParams();
        SharedPreferences preferences = getSharedPreferences("screen",MODE_PRIVATE);
        if(measureType.equals("1")){
            dragView.setImageResource(R.drawable.zc_cl);
            // Widths are in layout pixels; type "3" keeps the layout's own width.
            params.width=380;
            measureNameText.setText(getString(R.string.zhichi_type1));
            float rule = preferences.getFloat("Ruler",0.0f);
            // With no stored value, baseValue stays 0, and commmit then stores no factor.
            if(rule==0) Toast.makeText(this,getString(R.string.getnophone),Toast.LENGTH_SHORT).show();
            else baseValue = rule;
            targetLength = 11.0f;
            cardLayout.setVisibility(View.GONE);zhiciText1.setVisibility(View.GONE);
            zhiciText2.setVisibility(View.VISIBLE);
        }else if(measureType.equals("2")){
            dragView.setImageResource(R.drawable.yhk_cl);
            params.width = 710;
            measureNameText.setVisibility(View.GONE);
            float pix = preferences.getFloat("YinHangKa",0.0f);
            if(pix==0)  Toast.makeText(this,getString(R.string.getnophone),Toast.LENGTH_SHORT).show();
            else  baseValue = pix;
            targetLength = 100.0f;
            cardLayout.setVisibility(View.VISIBLE);zhiciText1.setVisibility(View.VISIBLE);
        }else if(measureType.equals("3")){
            dragView.setImageResource(R.drawable.huadong);
            measureNameText.setText(getString(R.string.zhichi_type3));
            float rule = preferences.getFloat("YingBi",0.0f);
            if(rule==0) Toast.makeText(this,getString(R.string.getnophone),Toast.LENGTH_SHORT).show();
            else  baseValue = rule;
            targetLength = 90.0f;
            cardLayout.setVisibility(View.GONE);zhiciText1.setVisibility(View.GONE);
            zhiciText3.setVisibility(View.VISIBLE);
        }
        // The changed width takes effect only once the params are set back on the view.
        dragView.setLayoutParams(params);
    }
    /**
     * Same fullscreen flags as the selection screen, applied only when hide is true and the device
     * runs KitKat or later.
     */
    protected void hideSystemUi(Activity activity, boolean hide) {
        if (hide&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Closes without a result, so the selection screen receives no data and forwards nothing.
     */
    public void finsh(View view) {
        finish();
    }

    /**
     * The factor is (view width - targetLength) / baseValue. For example, width 500, target 100
     * and base 400 give 1.0. The factor is stored only when it differs from 1, but it is always
     * returned as "b". Without a base value the toast is shown again and the screen stays.
     */
    public void commmit(View view) {
        if(baseValue == 0){
            Toast.makeText(this,getString(R.string.getnophone),Toast.LENGTH_SHORT).show();
            return;
        }
        // The view's current laid-out width, taken from its left and right edges.
        int left = dragView.getLeft();
        int right = dragView.getRight();
        calibratedValue = right -left- targetLength;
        calibratedValue = calibratedValue/baseValue;
        if(calibratedValue!=1) {
            SharedPreferences preferences = getSharedPreferences("screen", MODE_PRIVATE);
            SharedPreferences.Editor ed = preferences.edit();
            ed.putFloat("standard", calibratedValue);
            ed.commit();
        }
        Intent intent = new Intent();
        intent.putExtra("b", calibratedValue);
        setResult(RESULT_OK,intent);
        finish();
    }
}
