/*
 * Shows a payment page in its own WebView. The URL comes from the paymentUrl intent extra, and the
 * page reaches native code through a PaymentInterface bridge bound to this activity.
 */
package rensavik.moblie.healthwallet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import rensavik.moblie.healthwallet.R;
import rensavik.moblie.healthwallet.javascript.PaymentInterface;

/**
 * 결제 화면: paymentUrl 을 열고, 페이지가 setPaymentResult 로 결제 결과를 돌려준다.
 */
public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        WebView webViewPayment = findViewById(R.id.wv_payment);
        // JavaScript is switched on before the bridge is added so the page's scripts can call
        // PaymentInterface.
        webViewPayment.getSettings().setJavaScriptEnabled(true);
        webViewPayment.addJavascriptInterface(new PaymentInterface(this), "PaymentInterface");
        webViewPayment.loadUrl(getIntent().getStringExtra("paymentUrl"));
    }
}
