/*
 * JavaScript bridge for payment screens. Each constructor sets only its own activity field, so a
 * given instance serves either the main activity or PaymentActivity. setPaymentResult passes a
 * payment id back to whatever started PaymentActivity and then closes it.
 */
package rensavik.moblie.healthwallet.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;

import rensavik.moblie.healthwallet.activity.PaymentActivity;
import rensavik.moblie.healthwallet.activity.WebViewMainActivity;

public class PaymentInterface {
    private WebViewMainActivity context;
    private PaymentActivity paymentContext;
    private String authDate, authNum;
    private static final String APPCARD_PKG = "com.nice.appcard";

    public PaymentInterface(WebViewMainActivity context) {
        super();
        this.context = context;
    }

    public PaymentInterface(PaymentActivity paymentContext) {
        super();
        this.paymentContext = paymentContext;
    }

    /**
     * Looks up APPCARD_PKG rather than the packageName argument. It returns true if the package
     * manager finds that package and false on NameNotFoundException, and it needs the
     * main-activity constructor.
     */
    private boolean isInstalledApplication(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(APPCARD_PKG, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("예외 발생");
            return false;
        }
    }

    /**
     * paymentId must parse as an int, for example "42" becomes 42. It needs the PaymentActivity
     * constructor.
     */
    @JavascriptInterface
    public void setPaymentResult(String paymentId) {
        Intent intent = new Intent();
        intent.putExtra("paymentId", Integer.parseInt(paymentId));

        paymentContext.setResult(Activity.RESULT_OK, intent);
        paymentContext.finish();
    }
}
