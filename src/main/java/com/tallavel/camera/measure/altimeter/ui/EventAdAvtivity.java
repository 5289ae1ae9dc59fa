/*
 * Shows a web page in a WebView with a close button. onCreate runs its steps in a fixed order:
 * find the views, read the device id, build the URL from that id and the intent's "type" extra,
 * then configure and load the WebView. The order matters because initUrl reads deviceId and
 * initWebView reads url. Both the close button and the Back key step back through the WebView's
 * history before they leave the activity.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.util.AdConfig;
import com.tallavel.camera.measure.altimeter.util.PermissionUtils;

public class EventAdAvtivity extends Activity implements View.OnClickListener {

    ImageView closeImage;
    WebView webView;
    private String url;
    private int type;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_ad);
        initViews();
        initDeviceId();
        initUrl();
        initWebView();
    }

    private void initViews() {
        closeImage = findViewById(R.id.iv_close);
        webView = findViewById(R.id.wb_custom_ad);

        closeImage.setOnClickListener(this);
        webView.setOnClickListener(this);
    }

    /**
     * When READ_PHONE_STATE is not granted, deviceId becomes an empty string, so the URL still
     * ends with "&device_id=" but carries no value.
     */
    private void initDeviceId() {
        TelephonyManager tm = (TelephonyManager) EventAdAvtivity.this.getSystemService(Context.TELEPHONY_SERVICE);
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            deviceId = tm.getDeviceId();
        } else {
            deviceId = "";
        }
    }

    private void initUrl() {
        type = getIntent().getIntExtra("type", 0);
        // Only types 1 and 3 assign url. Any other value, including the default 0 when the extra
        // is absent, falls through without a case.
        switch (type) {
            case 1:
                // The id is joined with "&", so the base URL in AdConfig must already contain a
                // query string.
                url = AdConfig.Urls.typeOneUrl + "&device_id=" + deviceId;
                break;
            case 3:
                url = AdConfig.Urls.typeThreeUrl + "&device_id=" + deviceId;
                break;
        }
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 如果加载Https的Url，并且Url中有Http资源的，这步设置是很有必要的，兼容Api21以上
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 开启JavaScript支持
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时取消加载
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Only the close image has a case, so clicks on the WebView match nothing. Close goes back
        // one page while history exists, so leaving can take several taps.
        switch (v.getId()) {
            case R.id.iv_close:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, Back moves one page back and reports the key as consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {  //表示按返回键
            webView.goBack();   //后退
            return true;    //已处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
