/*
 * Reads an upward tilt angle from the phone's sensors and, on a tap, passes it to the results
 * screen along with two values from the launching intent. The downward angle and an altitude value
 * arrive as the "down" and "altitu" extras. While the screen is resumed, accelerometer and
 * magnetic-field readings feed a rotation matrix, and each accelerometer reading recomputes the
 * pitch into resultup. A tap on the main layout accepts that pitch only when it lies between zero
 * and the downward angle. Otherwise it shows a warning dialog.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

public class HeightTwoLookupActivity extends ZQBaseActivity {

    private ImageView mReturnBtn;

    private RelativeLayout mRelativeLayout;

    private SensorManager manager;//方向传感器管理

    private Sensor magneticSensor; //地磁场传感器

    private Sensor accelerometerSensor;//加速传感器

    private MySensorEventListener listener;

    private float[] gravity;//3轴加速度

    private float[] rotationMatrix ;//旋转矩阵

    private float[] geomagnetic; //地磁场 3轴

    private float[] values;//空间3个位置
    /**
     * Latest pitch in degrees, set by getValue. It stays 0 until the first accelerometer event, so
     * a tap before any reading is rejected.
     */
    private double resultup;

    /**
     * Downward angle from the "down" extra. It is the upper limit for an accepted upward angle and
     * is 0 when the extra is absent.
     */
    private double resultdown;
    private double altitu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heighttwolookup);

        // 全屏显示
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initUI();
    }

    private void initUI() {
        resultdown = HeightTwoLookupActivity.this.getIntent().getDoubleExtra("down",0);
        altitu = HeightTwoLookupActivity.this.getIntent().getDoubleExtra("altitu",0);
        Log.i("down","====+++===="+resultdown);
        //返回上个页面
        mReturnBtn = findViewById(R.id.returnid);
        mReturnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnJump();
            }
        });
        //点击屏幕测量向上
        mRelativeLayout = findViewById(R.id.bigll);
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successJump();
            }
        });
        //传感器的使用
        //SensorManager
        manager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //SensorEventListener
        listener = new MySensorEventListener();
        //地磁场传感器
        magneticSensor = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        //加速传感器
        accelerometerSensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        //3轴加速度
        gravity = new float[3];
        //旋转矩阵  9个值
        rotationMatrix = new float[9];
        //3轴地磁场
        geomagnetic = new float[3];
        //空间3个位置
        values = new float[3];
    }

    /*
     获取values数据 方向传感器的数据
     */
    public void getValue() {
        //传递
        // 加速度 gravity         磁场 geomagnetic
        SensorManager.getRotationMatrix(rotationMatrix,null,gravity,geomagnetic);
        //拿到空间3个位置
        SensorManager.getOrientation(rotationMatrix,values);

        //向上 ---180~180，下，0 正北，90正东，180正南，270正西
        double azimuth = Math.toDegrees(values[0]);
        if(azimuth<0){
            azimuth = azimuth+360;
        }

        //向北---90，正面90度，低头-90，仰头90
        double pitch = Math.toDegrees(values[1]);
        //向右---180~180 右侧，0，左侧-90
        double roll = Math.toDegrees(values[2]);

        // Only pitch is kept. getOrientation gives it in radians between -π/2 and π/2, so resultup
        // ranges from -90 to 90 degrees.
        resultup = pitch;
    }


    private void successJump() {

        // Accepts the reading only when 0 < up < down. For example, with down at 40 a pitch of 25
        // passes, while -10 or 50 shows the warning. With down at 0 no pitch can pass.
        if(resultup>0&&resultup<resultdown) {

                Intent successintent1 = new Intent();
                successintent1.setClass(this, HeightResultsActivity.class);
                successintent1.putExtra("down", resultdown);
                successintent1.putExtra("up", resultup);
                successintent1.putExtra("altitu", altitu);
                startActivity(successintent1);

        }
        else{
            AlertDialog alertDialog= new AlertDialog.Builder(this)
                    .setMessage(this.getString(R.string.alert_jiaoducuowu))
                    .setPositiveButton(this.getString(R.string.alert_ok), null).create();
            alertDialog.show();
            // getButton is called after show() because the dialog's buttons exist only once it is
            // shown.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#2dbbf8"));

        }
    }

    //返回页面跳转
    private void returnJump() {
        this.finish();
    }


    @Override
    protected void onPause() {
        // Stops sensor updates while the screen is not in front, so resultup keeps the last value
        // computed before pausing.
        manager.unregisterListener(listener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册传感器监听器
        /*
        1 SensorEventListener  传感器监听器
        2 Sensor  哪个传感器
        3传感器的采样频率
         */
        //传感器监听器 哪个传感器    传感器的采样频率
        manager.registerListener(listener,magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Both sensors share one listener, which tells them apart by sensor type. Registering on
        // every resume pairs with the unregister in onPause.
        manager.registerListener(listener,accelerometerSensor,SensorManager.SENSOR_DELAY_NORMAL);
    }

    private LinearLayout bannerViewContainer;
    @Override
    protected ViewGroup getBannerViewContainer() {
        // Looks the container up on the first call and reuses it afterwards.
        if (bannerViewContainer == null) {
            bannerViewContainer = findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }

    //MySensorEventListener
    private class MySensorEventListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            //判断传感器的类型
            //地磁场当前的值
            if(event.sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD){
                // Keeps the latest magnetic reading for the next rotation-matrix computation.
                // Until one arrives, the array allocated in initUI holds zeros.
                geomagnetic = event.values;
            }
            //加速度
            if(event.sensor.getType()==Sensor.TYPE_ACCELEROMETER){
                // Only accelerometer events trigger getValue, so orientation updates at the
                // accelerometer's rate using the most recent magnetic reading.
                gravity = event.values;
                ///调用 获取值的方法 （计算  ）
                getValue();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }


    public static void start(Context mContext, String stringType){
        // Starts the screen without extras, so initUI reads 0 for both down and altitu.
        Intent intent1 = new Intent(mContext,HeightTwoLookupActivity.class);
        mContext.startActivity(intent1);
    }

}
