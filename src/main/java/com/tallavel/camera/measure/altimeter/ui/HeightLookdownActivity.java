/*
 * Captures the downward tilt angle and an averaged GPS altitude for a height measurement. onResume
 * registers one listener for the magnetometer and accelerometer, and each accelerometer event
 * recomputes orientation through getValue and stores the pitch in resultdown. GPS fixes collect in
 * altitudes until the first non-null fix stops updates. Tapping the screen checks that resultdown
 * lies strictly between 0 and 90 degrees. It then forwards that angle and the altitude mean to
 * HeightOneLookupActivity or HeightTwoLookupActivity, chosen by the style extra given to start.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

import java.util.ArrayList;

public class HeightLookdownActivity extends ZQBaseActivity {

    private SensorManager manager;
    private Sensor magneticSensor;
    private Sensor accelerometerSensor;
    private float values[]; // 存储方向值
    private float rotationMatrix[]; // 存储旋转角度矩阵
    private float gravity[]; // 存储g值
    /**
     * Latest magnetometer vector; it starts as zeros and is replaced by the event's array on each
     * magnetic event.
     */
    private float geomagnetic[];

    private MySensorEventListener listener;

    private TextView mTextView;
    private ImageView mReturnBtn;
    private RelativeLayout mRelativeLayout;

    /**
     * Style extra from start; only the exact string "styleone" picks the first background and
     * HeightOneLookupActivity, and every other value picks the second pair.
     */
    private String styleStr;
    /**
     * Latest pitch in degrees from getValue; it stays 0 until the first accelerometer event, and
     * successJump rejects 0.
     */
    private double resultdown;
    private LinearLayout bannerViewContainer;


    /**
     * Altitudes from GPS fixes, averaged in successJump; the list stays empty when no fix arrived.
     */
    private ArrayList<Double> altitudes;



    private LocationManager locationManager;

    private Location location;

    private String locateType;

    private String provider;

    private LocationListener locationListener;


    /**
     * Puts the style string under the "style" extra that initUI reads; HeightSelectDownUpActivity
     * passes "styleone" or "styletwo".
     */
    public static void start(Context mContext,String type) {
        Intent intent = new Intent(mContext, HeightLookdownActivity.class);
        intent.putExtra("style", type);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heightlookdown);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initUI();
    }

    /**
     * Reads the style, wires the return and screen-tap handlers, picks the background, allocates
     * the sensor buffers and may start GPS updates. Sensor listeners are registered later, in
     * onResume, so these buffers exist before the first event.
     */
    private void initUI(){
        styleStr = getIntent().getStringExtra("style");
        altitudes = new ArrayList<>();
        mReturnBtn = findViewById(R.id.returnid);
        mReturnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnJump();
            }
        });
        mTextView = findViewById(R.id.textView);
        mRelativeLayout = findViewById(R.id.bigll);
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successJump();
            }
        });
        if (styleStr.equals("styleone")){
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.fushi_bg));
        }else{
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.fushi1));
        }
        manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        listener = new MySensorEventListener();
        magneticSensor = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometerSensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        values = new float[3];
        gravity = new float[3];
        rotationMatrix = new float[9];
        geomagnetic = new float[3];

        locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
        // 创建位置监听器
        locationListener = new LocationListener()
        {
            // 位置发生改变后调用
            public void onLocationChanged(Location location)
            {
                // 拿到位置后停止监听
                if(location != null){
                    // A null location leaves updates running; only a real fix stops them, so GPS
                    // does not keep running for the rest of the screen's life once a value is in.
                    locationManager.removeUpdates(locationListener);
                }
                updateWithNewLocation(location);
            }


            public void onProviderDisabled(String provider)
            {
            }

            // provider被enable时触发此函数，比如GPS被打开
            public void onProviderEnabled(String provider)
            {
            }

            // provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            public void onStatusChanged(String provider, int status,
                                        Bundle extras)
            {

            }
        };
        // Either fine or coarse permission passes this check. Without either, or with GPS switched
        // off, no altitude is collected and successJump forwards an average of 0.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Only the GPS provider is used, asking for fixes at most every 500 ms and at least 10
            // m apart.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // 如果是GPS
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 10f, locationListener);
            }
        }
    }

    /**
     * A null location adds nothing, so the list holds only altitudes from real fixes.
     */
    private void updateWithNewLocation(Location location)
    {
        Double altitude = null;
        if (location != null)
        {
            altitude = location.getAltitude();
        }
        if(altitude != null) {
            altitudes.add(altitude);
        }
    }

    /**
     * Turns the latest gravity and geomagnetic vectors into a rotation matrix and then into
     * orientation angles in radians. Only values[1], the pitch, is kept, converted to degrees; for
     * example 0.5236 rad becomes 30.0 degrees and is stored in resultdown.
     */
    public void getValue() {
        // rotationMatrix从这里返回
        SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
        // values这里返回 ywx 的值
        SensorManager.getOrientation(rotationMatrix, values);
        double degreeY = Math.toDegrees(values[0]);
        // Shifts the azimuth from the -180..180 range into 0..360, so -90 becomes 270.
        if (degreeY < 0) {
            degreeY += 360;
        }
        double degreeX = Math.toDegrees(values[1]);
        double degreeZ = Math.toDegrees(values[2]);
        resultdown = degreeX;
    }

    /**
     * Accepts only a pitch strictly between 0 and 90 degrees; 0, 90 and every negative value bring
     * up the alert instead. Example: altitudes 40.0 and 42.0 give a sum of 82.0 and an average of
     * 41.0, which is sent as "altitu" together with resultdown as "down".
     */
    private void successJump() {
        if (resultdown>0 && resultdown<90) {
            double sum=0;
            double average=0;
            // 取记录到的海拔平均值
            for (int i = 0; i < altitudes.size(); i++) {
                sum=sum+altitudes.get(i);
            }
            // Guards the division so an empty list sends 0 instead of NaN.
            if (altitudes.size()>0){
                average=sum/altitudes.size();
            }

            // Same "styleone" test as the background choice in initUI, so the background and the
            // next screen always match.
            if (styleStr.equals("styleone")){
                Intent successintent = new Intent();
                successintent.setClass(this, HeightOneLookupActivity.class);
                successintent.putExtra("down", resultdown);
                successintent.putExtra("altitu", average);
                startActivity(successintent);
            }else{
                Intent successintent = new Intent();
                successintent.setClass(this, HeightTwoLookupActivity.class);
                successintent.putExtra("down", resultdown);
                successintent.putExtra("altitu", average);
                startActivity(successintent);
            }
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
                // Magnetic events only refresh the stored vector. resultdown changes only on
                // accelerometer events, which pair the new gravity with the last magnetic reading.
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

    /**
     * Sensors stop while the screen is paused and are registered again in onResume. GPS updates do
     * not follow pause; they end on the first fix or in onDestroy.
     */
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
    protected void onDestroy() {
        // GPS stops here when no fix came while the screen lived
        locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }


    @Override
    protected ViewGroup getBannerViewContainer() {
        // Looks up the banner container once and caches it for later calls.
        if (bannerViewContainer == null) {
            bannerViewContainer = findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }
}
