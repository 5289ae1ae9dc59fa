/*
 * Collects the user's height, saves it, and then starts HeightSelectDownUpActivity. On creation it
 * wires the back button, a background tap that hides the keyboard, and the confirm button. It also
 * turns off selection and long press on the height field. It checks whether the GPS provider is
 * enabled and, if not, offers to open the system location settings. Confirming writes the field's
 * text to the "mHeight" preferences file under the key "height" before the next screen starts.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

public class HeightmeasurementActivity extends ZQBaseActivity {

    private ImageView mReturnImageView;

    private TextView mTitleTextView;

    private RelativeLayout mAllRe;

    private EditText mHeightText;

    private Button mYeahBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heightmeasurement);
        //标题
        mTitleTextView = findViewById(R.id.title_tv);
        mTitleTextView.setText(this.getString(R.string.gaoduceliang));
        //返回上个页面
        mReturnImageView = findViewById(R.id.topbar_back_textView);
        mReturnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeightmeasurementActivity.this.finish();
            }
        });

        //点击空白处隐藏键盘
        mAllRe = findViewById(R.id.all_re);
        mAllRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });


        mAllRe.setLongClickable(true);
        //确认后保存身高并跳转
        mYeahBtn = findViewById(R.id.yeahbtn);
        mYeahBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yeahJump();
            }
        });


        mHeightText = findViewById(R.id.heighttext);
        //关掉文本选择和长按菜单
        if (mHeightText != null) {
            // Together with the callback and setLongClickable(false) below, this keeps the field
            // from entering text selection.
            mHeightText.setTextIsSelectable(false);
            mHeightText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning false stops the selection action mode from starting, so no
                    // copy/paste toolbar appears.
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            });
            mHeightText.setLongClickable(false);
        }


        //判断GPS有无打开
        locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        // Checks only the GPS provider, so network location being on does not suppress the dialog.
        // The check runs once per onCreate, not on resume.
        if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            new AlertDialog.Builder(this)
                    .setTitle(HeightmeasurementActivity.this.getString(R.string.alert_title))
                    .setMessage(HeightmeasurementActivity.this.getString(R.string.alert_message_localize))
                    .setPositiveButton(HeightmeasurementActivity.this.getString(R.string.alert_yeah),
                            new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the system location settings screen with request code
                                    // 0.
                                    Intent intent = new  Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    HeightmeasurementActivity.this.startActivityForResult(intent,0);

                                }
                            })
                    .setNegativeButton(HeightmeasurementActivity.this.getString(R.string.alert_no), new DialogInterface.OnClickListener() {
                        // The negative button only dismisses the dialog, and the screen stays
                        // usable with GPS off.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }

    }

    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no view reports whether any view is currently served by the input
        // method. Hiding is skipped when none is.
        if(imm.isActive())
        {
            // The decor view's token covers the whole window. HIDE_NOT_ALWAYS leaves the keyboard
            // up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void yeahJump() {
        String userHeightSave;
        // An empty field saves an empty string. Any other text, such as "175", is saved exactly as
        // typed, with no numeric check.
        if(mHeightText.length()!=0) {
            userHeightSave = mHeightText.getText().toString();
        }
        else {
            userHeightSave = "";
        }
        SharedPreferences sharedPreferences = getSharedPreferences("mHeight", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("height",userHeightSave);
        // commit() writes synchronously, so the value is stored before HeightSelectDownUpActivity
        // is started.
        editor.commit();
        HeightSelectDownUpActivity.start(this);
    }


    /**
     * Assigned in onCreate during the GPS check.
     */
    private LocationManager locationManager;

    private LinearLayout bannerViewContainer;
    @Override
    protected ViewGroup getBannerViewContainer() {
        // Found on the first call and cached for later calls.
        if (bannerViewContainer == null) {
            bannerViewContainer = findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }

    public static void start(Context mContext){
        // Starts the screen with no extras, and onCreate reads none.
        Intent intent = new Intent(mContext,HeightmeasurementActivity.class);
        mContext.startActivity(intent);
    }
}
