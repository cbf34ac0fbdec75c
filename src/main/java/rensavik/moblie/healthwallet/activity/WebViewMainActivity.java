/*
 * Main screen that runs the web app in a single WebView and connects it to native features.
 * onCreate does several things: it publishes this instance and some shared objects in static
 * fields, reads the store version from Remote Config defaults, and prepares Google sign-in. It
 * also registers five JavaScript bridges and shows a loading dialog until a page finishes loading.
 * Work started from the bridges comes back through onRequestPermissionsResult and
 * onActivityResult. Those methods answer the page by evaluating named JavaScript functions in
 * webViewMain, and back presses and biometric login reach the page the same way.
 */
package rensavik.moblie.healthwallet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nhn.android.naverlogin.OAuthLogin;

import org.json.JSONException;
import org.json.JSONObject;

import rensavik.moblie.healthwallet.R;
import rensavik.moblie.healthwallet.common.constants.Constants;
import rensavik.moblie.healthwallet.javascript.CommonInterface;
import rensavik.moblie.healthwallet.javascript.PaymentInterface;
import rensavik.moblie.healthwallet.javascript.ReportInterface;
import rensavik.moblie.healthwallet.javascript.SettingsInterface;
import rensavik.moblie.healthwallet.javascript.SocialInterface;
import rensavik.moblie.healthwallet.util.ImageUtils;
import rensavik.moblie.healthwallet.util.SharedPreferenceUtils;

/**
 * Launcher screen: shows the web app in wv_main and hands the page the Java bridges.
 */
public class WebViewMainActivity extends Activity {
    /**
     * onCreate points this at the most recently created instance, so code without a reference to
     * the activity can reach it. A later onCreate replaces it.
     */
    public static WebViewMainActivity webViewMainActivity;
    /**
     * Null until setting the Remote Config defaults has completed, then holds the store_version
     * string.
     */
    public static String storeVersion;
    public static OAuthLogin mOAuthLoginInstance;
    public static GoogleSignInClient mGoogleSignInClient;
    /**
     * Static so the static endLoading can reach it. It is shared by every instance of the
     * activity.
     */
    private static ProgressDialog loadingDialog;

    /**
     * Initialised in onCreate from the system font scale.
     */
    public float settingsFontSize;
    private WebView webViewMain;
    /**
     * This is the window's attributes object as returned in onCreate, and getLayoutParams hands
     * out this same object.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * screenBrightness at start-up, returned by getBrightOrigin. A negative value means the window
     * follows the system brightness.
     */
    private float brightOrigin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_main);
        webViewMainActivity = this;

        layoutParams = getWindow().getAttributes();
        brightOrigin = layoutParams.screenBrightness;
        settingsFontSize = getResources().getConfiguration().fontScale;

        // 스토어 버전 (Remote Config)
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The listener runs whether or not setting the defaults succeeded, and it reads the
        // default unless fetched values were activated. Because it is bound to this activity, it
        // is removed if the activity stops first.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnCompleteListener(this, task -> storeVersion = remoteConfig.getString("store_version"));

        // 소셜 로그인
        mOAuthLoginInstance = OAuthLogin.getInstance();
        // Requesting the ID token is what makes account.getIdToken() return a token in the
        // RC_SIGN_IN branch of onActivityResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        webViewMain = findViewById(R.id.wv_main);
        // JavaScript is enabled before the bridges are added so page scripts can call them. Each
        // bridge gets this activity and is exposed under its own class name.
        webViewMain.getSettings().setJavaScriptEnabled(true);
        webViewMain.getSettings().setDomStorageEnabled(true);
        webViewMain.addJavascriptInterface(new CommonInterface(this), "CommonInterface");
        webViewMain.addJavascriptInterface(new PaymentInterface(this), "PaymentInterface");
        webViewMain.addJavascriptInterface(new ReportInterface(this), "ReportInterface");
        webViewMain.addJavascriptInterface(new SettingsInterface(this), "SettingsInterface");
        webViewMain.addJavascriptInterface(new SocialInterface(this), "SocialInterface");
        // onPageFinished fires for every completed load, including later navigations. It calls
        // endLoading, which does nothing once the dialog is gone.
        webViewMain.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                endLoading();
            }
        });
        // An indeterminate dialog with no title or message. It is shown before loadUrl so
        // onPageFinished has something to dismiss.
        loadingDialog = ProgressDialog.show(this, null, null, true);
        webViewMain.loadUrl(Constants.WEBVIEW_MAIN_URL);
    }

    public WebView getWebViewMain() {
        return webViewMain;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public float getBrightOrigin() {
        return brightOrigin;
    }

    /**
     * Static so the bridges and other screens can hide the dialog without an activity reference.
     * Does nothing if the dialog was never shown or is already dismissed.
     */
    public static void endLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 생체 인증 후 userId 저장, 페이지의 callbackName('userId') 호출
     */
    public void initBiometricPrompt(String callbackName, String userId) {
        // The negative button's listener does nothing; pressing it simply closes the prompt.
        BiometricPrompt biometricPrompt = new BiometricPrompt.Builder(this)
                .setTitle(getString(R.string.dialog_bio_metric_title))
                .setNegativeButton(getString(R.string.caption_cancel), getMainExecutor(), (dialog, which) -> { })
                .build();
        // Only success is handled here, so failed or cancelled attempts send the page nothing.
        biometricPrompt.authenticate(new CancellationSignal(), getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // The id is stored under the userId key before the page is called. Example:
                // callbackName "onBio" and userId "u1" evaluate javascript:onBio('u1').
                SharedPreferenceUtils.putString(WebViewMainActivity.this, "userId", userId);
                webViewMain.evaluateJavascript("javascript:" + callbackName + "('" + userId + "')", null);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes the activity here; only
        // the page's web_onBackPressed runs.
        webViewMain.evaluateJavascript("javascript:web_onBackPressed()", null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read. An empty results array, as after an interrupted request,
        // counts as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Each request code leads to the action that was waiting for the permission. Unknown codes
        // are ignored.
        switch (requestCode) {
            case Constants.PERMISSION_REQUEST_CAMERA_FOR_CAPTURE:
                if (granted) ImageUtils.captureImage(this);
                else Toast.makeText(this, R.string.toast_permission_message, Toast.LENGTH_SHORT).show();
                break;
            case Constants.PERMISSION_REQUEST_CAMERA_FOR_QR:
                if (granted) startActivityForResult(new Intent(this, ScannerActivity.class), Constants.ACTIVITY_RESULT_QR_READ);
                else Toast.makeText(this, R.string.toast_qr_code_need_permissions, Toast.LENGTH_SHORT).show();
                break;
            case Constants.LOCATION_PERMISSION_REQUEST_CODE:
                if (granted) webViewMain.evaluateJavascript("javascript:requestLocationPermissions()", null);
                else Toast.makeText(this, R.string.toast_location_need_permissions, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results go to ImageUtils whatever resultCode is, so ImageUtils also receives
        // cancelled results.
        if (requestCode == Constants.ACTIVITY_RESULT_IMAGE_CAPTURE || requestCode == Constants.ACTIVITY_RESULT_SELECT_IMAGE) {
            ImageUtils.handleActivityResult(requestCode, resultCode, data, this);
        } else if (requestCode == Constants.RC_SIGN_IN) {
            // Google sign-in results are handled even when resultCode is not RESULT_OK. A failed
            // task is only logged, and the page hears nothing.
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener(this, task -> {
                if (!task.isSuccessful()) {
                    Log.w("WebViewMainActivity", "Google sign in failed", task.getException());
                    return;
                }
                GoogleSignInAccount account = task.getResult();
                try {
                    // The page receives this object's JSON text as one single-quoted string
                    // argument to getUserIdFromSocial.
                    JSONObject login = new JSONObject();
                    login.put("loginId", account.getId());
                    login.put("loginEmail", account.getEmail());
                    login.put("loginToken", account.getIdToken());
                    login.put("loginType", Constants.TYPE_LOGIN_GOOGLE);
                    webViewMain.evaluateJavascript("javascript:getUserIdFromSocial('" + login + "')", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } else if (resultCode == RESULT_OK) {
            if (requestCode == Constants.ACTIVITY_RESULT_QR_READ) {
                webViewMain.evaluateJavascript("javascript:web_scanQRCode('" + data.getStringExtra("qrValue") + "')", null);
            } else if (requestCode == 1101) {   // CommonInterface RETURN_PAYMENT_ACTIVITY
                // If the result has no paymentId extra, 0 is passed.
                webViewMain.evaluateJavascript("javascript:web_moveToPayment(" + data.getIntExtra("paymentId", 0) + ")", null);
            } else if (requestCode == 1201) {   // CommonInterface RETURN_SUBWEB_ACTIVITY
                webViewMain.evaluateJavascript("javascript:web_openWeb()", null);
            }
        }
    }
}
