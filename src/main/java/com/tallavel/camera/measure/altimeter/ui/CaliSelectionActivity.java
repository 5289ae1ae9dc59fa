/*
 * Offers three calibration references and passes the outcome back. Each button opens
 * CalibrationActivity with request code 1 and a "type" of "1", "3" or "2". When that activity
 * returns data, onActivityResult copies its "b" factor (1 if absent) into this activity's OK
 * result and finishes, so the caller receives the same factor. reset instead returns "b" as 1 and
 * stores 1 under "standard" in the "screen" preferences.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;

public class CaliSelectionActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status and navigation bars before the layout is set; with sticky immersive
        // mode a swipe only shows them briefly.
        hideSystemUi(this, true);
        setContentView(R.layout.activity_cali_selection);
        findViewById(R.id.ig_zhichi).setOnClickListener(this);
        findViewById(R.id.ig_yb).setOnClickListener(this);
        findViewById(R.id.ig_yhk).setOnClickListener(this);
        TextView tvReset = findViewById(R.id.tv_reset);
        tvReset.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvReset.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
    /**
     * Sets the fullscreen flags only when hide is true and the device runs KitKat or later; false
     * changes nothing and does not bring the bars back.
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
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Ids outside the three cases start nothing.
        Intent intent = new Intent(this,CalibrationActivity.class);
        switch (view.getId()){
            case R.id.ig_zhichi:
                intent.putExtra("type", "1");
                startActivityForResult(intent,1);
                break;
            case R.id.ig_yb:
                intent.putExtra("type", "3");
                startActivityForResult(intent,1);
                break;
            case R.id.ig_yhk:
                intent.putExtra("type", "2");
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; data is null when CalibrationActivity finishes without a
        // result, and this screen then stays open.
        if(requestCode==1&&data!=null) {
            float b = data.getFloatExtra("b", 1);
            Intent intent = new Intent();
            intent.putExtra("b", b);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    public void reset(View view) {
        Intent intent = new Intent();
        intent.putExtra("b", 1);
        setResult(RESULT_OK,intent);
        SharedPreferences preferences = getSharedPreferences("screen",MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();
        ed.putFloat("standard",1);
        // commit writes synchronously, so the value is saved before the activity finishes.
        ed.commit();
        finish();
    }
}
