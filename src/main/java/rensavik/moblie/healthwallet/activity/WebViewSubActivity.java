/*
 * Shows a secondary page in its own WebView. It loads the URL from the newUrl intent extra and
 * exposes a SubWebInterface bridge bound to this activity.
 */
package rensavik.moblie.healthwallet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import rensavik.moblie.healthwallet.R;
import rensavik.moblie.healthwallet.javascript.SubWebInterface;

/**
 * 서브 웹 화면: newUrl 을 열고, 페이지가 native_submitTrigger 로 닫는다.
 */
public class WebViewSubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_sub);

        WebView webViewSub = findViewById(R.id.wv_sub);
        // JavaScript is enabled before the bridge is added so the page's scripts can call
        // SubWebInterface.
        webViewSub.getSettings().setJavaScriptEnabled(true);
        webViewSub.addJavascriptInterface(new SubWebInterface(this), "SubWebInterface");
        webViewSub.loadUrl(getIntent().getStringExtra("newUrl"));
    }
}
