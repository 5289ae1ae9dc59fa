/*
 * Captures the upward tilt angle after HeightLookdownActivity has supplied the downward angle and
 * the average altitude. initUI reads the "down" and "altitu" extras. The sensor listener
 * registered in onResume recomputes the pitch into resultup on every accelerometer event. A screen
 * tap forwards all three values to HeightResultsActivity when resultup lies strictly between -90
 * and 0 degrees, and otherwise shows an alert.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

public class HeightOneLookupActivity extends ZQBaseActivity {
    private SensorManager manager;
    private Sensor magneticSensor;
    private Sensor accelerometerSensor;
    private float values[]; // 存储方向值
    private float rotationMatrix[]; // 存储旋转角度矩阵
    private float gravity[]; // 存储g值
    private float geomagnetic[];

    private MySensorEventListener listener;

    private TextView mTextView;
    private ImageView mReturnBtn;
    private RelativeLayout mRelativeLayout;


    /**
     * Latest pitch in degrees; it stays 0 until the first accelerometer event, and successJump
     * rejects 0.
     */
    private double resultup;
    private double resultdown;
    /**
     * Average altitude carried over from the lookdown screen and passed on unchanged.
     */
    private double altitu;
    private LinearLayout bannerViewContainer;



    /**
     * Starts the screen without extras, so the "down" and "altitu" defaults of 0 in initUI apply.
     * HeightLookdownActivity builds its own intent that carries both values.
     */
    public static void start(Context mContext,String type) {
        Intent intent = new Intent(mContext, HeightOneLookupActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heightonelookup);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initUI();
    }

    private void initUI(){
        // Missing extras fall back to 0 for both the downward angle and the altitude.
        resultdown = getIntent().getDoubleExtra("down",0);
        altitu = getIntent().getDoubleExtra("altitu",0);

        mReturnBtn = findViewById(R.id.returnid);
        mReturnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnJump();
            }
        });
        mRelativeLayout = findViewById(R.id.bigll);
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successJump();
            }
        });

        // Sensor setup matches HeightLookdownActivity; the listeners themselves are attached in
        // onResume.
        manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        listener = new MySensorEventListener();
        magneticSensor = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometerSensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        values = new float[3];
        gravity = new float[3];
        rotationMatrix = new float[9];
        geomagnetic = new float[3];
    }


    /**
     * Same orientation steps as in HeightLookdownActivity, but the pitch goes to resultup. For
     * example, values[1] of -0.5236 rad becomes -30.0 degrees, which successJump accepts.
     */
    public void getValue() {
        // rotationMatrix从这里返回
        SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
        // values这里返回 ywx 的值
        SensorManager.getOrientation(rotationMatrix, values);
        double degreeY = Math.toDegrees(values[0]);
        if (degreeY < 0) {
            degreeY += 360;
        }
        double degreeX = Math.toDegrees(values[1]);
        double degreeZ = Math.toDegrees(values[2]);
        resultup = degreeX;
    }

    /**
     * Only a pitch strictly between -90 and 0 passes; the initial 0 and every positive value bring
     * up the alert. On success, down, up and altitu go unchanged to HeightResultsActivity.
     */
    private void successJump() {
        if (resultup<0 && resultup>-90){
            Intent successintent1 = new Intent();
            successintent1.setClass(this, HeightResultsActivity.class);
            successintent1.putExtra("down", resultdown);
            successintent1.putExtra("up", resultup);
            successintent1.putExtra("altitu", altitu);
            startActivity(successintent1);
        }else{
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.alert_jiaoducuowu))
                    .setPositiveButton(getString(R.string.alert_ok), null)
                    .create();
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#2dbbf8"));
        }
    }

    private void returnJump() {
        finish();
    }

    private class MySensorEventListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 判断当前是加速度传感器还是地磁传感器
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                // Magnetic events only store the vector; resultup is recomputed only when an
                // accelerometer event arrives.
                geomagnetic = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                gravity = event.values;
                getValue();
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    @Override
    protected void onPause() {
        // 解除监听器注册
        manager.unregisterListener(listener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 注册监听器
        manager.registerListener(listener, magneticSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        manager.registerListener(listener, accelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        
    }



    @Override
    protected ViewGroup getBannerViewContainer() {
        // Finds the banner container on first use and returns the cached view afterwards.
        if (bannerViewContainer == null) {
            bannerViewContainer = findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }
}
