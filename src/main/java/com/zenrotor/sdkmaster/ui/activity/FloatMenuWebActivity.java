/*
 * Shows a web page in a WebView. When the page calls the YLAuth bridge, the activity builds an
 * InnerAuthInfo from the arguments and reports it to InnerSdkManager on the UI thread. It finishes
 * once that report succeeds or fails, or when the close button is tapped. The intent extras "url"
 * and "forbid_back_close" choose the page and decide whether Back closes the screen.
 */
package com.zenrotor.sdkmaster.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrotor.sdkmaster.https.BaseServerCallback;
import com.zenrotor.sdkmaster.inner.InnerSdkManager;
import com.zenrotor.sdkmaster.model.InnerAuthInfo;
import com.zenrotor.sdkmaster.utils.RUtils;

/**
 * 用户中心与实名认证网页，实名页通过 YLAuth 桥回传结果
 */
public class FloatMenuWebActivity extends Activity {
    private static final String TAG = "FloatMenuWebActivity";
    private WebView webView;
    private boolean forbidBackClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RUtils.layout(this, "yl_web"));
        // Defaults to false, so Back closes the page unless the caller sets this extra.
        forbidBackClose = getIntent().getBooleanExtra("forbid_back_close", false);
        webView = (WebView) findViewById(RUtils.id(this, "yl_webview"));
        // JavaScript must be on for the page to reach the bridge; a plain WebViewClient keeps link
        // navigation inside this WebView instead of opening a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new AuthBridge(), "YLAuth");
        String url = getIntent().getStringExtra("url");
        Log.d(TAG, "load " + url);
        webView.loadUrl(url);
        findViewById(RUtils.id(this, "yl_web_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 网页调用 YLAuth.onAuthResult(status, realName, idCard, birthday)
     */
    public class AuthBridge {
        @JavascriptInterface
        public void onAuthResult(int status, String realName, String idCard, String birthday) {
            final InnerAuthInfo info = new InnerAuthInfo();
            info.setStatus(status);
            info.setRealName(realName);
            info.setId_card(idCard);
            info.setBirthday(birthday);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InnerSdkManager.getInstance().sdkloginSuccess(info, new BaseServerCallback<Object>() {
                        @Override
                        public void onSuccess(Object data, String msg) {
                            finish();
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            Log.e(TAG, "auth report: " + code + " " + msg);
                            finish();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // With the flag set, Back only walks back through web history and never finishes; on the
        // first page it does nothing.
        if (!forbidBackClose) {
            finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
