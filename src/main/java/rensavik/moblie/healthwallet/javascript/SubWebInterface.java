/*
 * Lets the page in the secondary WebView close its screen: native_submitTrigger returns RESULT_OK
 * with an empty Intent to the activity that started WebViewSubActivity for a result, then finishes
 * it.
 */
package rensavik.moblie.healthwallet.javascript;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import rensavik.moblie.healthwallet.activity.WebViewSubActivity;

public class SubWebInterface {
    private WebViewSubActivity webViewSubContext;
    // Instantiate the interface and set the context
    public SubWebInterface(  WebViewSubActivity context) {
        webViewSubContext = context;
    }

    @JavascriptInterface
    public void native_submitTrigger() {
        Intent intent = new Intent();
        //Result 값 만들기
        webViewSubContext.setResult(Activity.RESULT_OK, intent);
        //Back
        webViewSubContext.finish();
    }

}
