/*
 * JavaScript bridge for settings and device information in the main WebView activity. Query
 * methods read a value (push token, OS and app version, store version, stored user id, system font
 * size) and answer by calling the same-named JavaScript function through evaluateJavascript on the
 * UI thread. Other methods change window brightness, open the notification settings, request
 * location permission, or pass a user id and a callback name to the activity's biometric prompt.
 */
package rensavik.moblie.healthwallet.javascript;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.Objects;

import rensavik.moblie.healthwallet.activity.WebViewMainActivity;
import rensavik.moblie.healthwallet.common.constants.Constants;
import rensavik.moblie.healthwallet.common.model.AppInfoModel;
import rensavik.moblie.healthwallet.util.SharedPreferenceUtils;
import rensavik.moblie.healthwallet.util.SystemUtils;

public class SettingsInterface {
    private WebViewMainActivity context;

    public SettingsInterface(WebViewMainActivity context) {
        super();
        this.context = context;
    }

    /**
     * Gets the Firebase instance ID token asynchronously. On failure only a warning is logged and
     * the page receives no reply. On success, the token, OS version and app version are serialized
     * with Gson and inserted between single quotes as the script argument.
     */
    @JavascriptInterface
    public void getAppInfo() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("SettingsInterface", "getInstanceId token failed", task.getException());
                return;
            }

            // Get new Instance ID token
            AppInfoModel appInfoModel = AppInfoModel.builder()
                    .fcmToken(Objects.requireNonNull(task.getResult()).getToken())
                    .isAndroid(true)
                    .osVersion(String.valueOf(SystemUtils.getOsVersion()))
                    .appVersion(SystemUtils.getAppVersion(context))
                    .build();

            context.runOnUiThread(() -> context.getWebViewMain().evaluateJavascript("javascript:getAppInfo('" + new Gson().toJson(appInfoModel) + "')", null));
        });
    }

    /**
     * Builds the same model as getAppInfo but replies to getAppInfoForDeletePush.
     */
    @JavascriptInterface
    public void getAppInfoForDeletePush() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("SettingsInterface", "getInstanceId token failed", task.getException());
                return;
            }

            // Get new Instance ID token
            AppInfoModel appInfoModel = AppInfoModel.builder()
                    .fcmToken(Objects.requireNonNull(task.getResult()).getToken())
                    .isAndroid(true)
                    .osVersion(String.valueOf(SystemUtils.getOsVersion()))
                    .appVersion(SystemUtils.getAppVersion(context))
                    .build();

            context.runOnUiThread(() -> context.getWebViewMain().evaluateJavascript("javascript:getAppInfoForDeletePush('" + new Gson().toJson(appInfoModel) + "')", null));
        });
    }

    @JavascriptInterface
    public void getAppVersion() {
        // Adds a "v." prefix, so app version 1.2.3 reaches the page as 'v.1.2.3'.
        context.runOnUiThread(() -> context.getWebViewMain().evaluateJavascript("javascript:getAppVersion('v." + SystemUtils.getAppVersion(context) + "')", null));
    }

    @JavascriptInterface
    public void getStoreVersion() {
        // Reads the activity's static storeVersion each time it is called.
        context.runOnUiThread(() -> context.getWebViewMain().evaluateJavascript("javascript:getStoreVersion('" + WebViewMainActivity.storeVersion + "')", null));
    }

    /**
     * A screenBrightness of 1 means full brightness, and turning it off restores getBrightOrigin.
     * The layout params are changed on the bridge thread, but setAttributes is applied on the UI
     * thread, where window changes must happen.
     */
    @JavascriptInterface
    public void setScreenBrightness(boolean on) {
        if(on) {
            context.getLayoutParams().screenBrightness = 1;
            context.runOnUiThread(() -> context.getWindow().setAttributes(context.getLayoutParams())) ;
        } else {
            context.getLayoutParams().screenBrightness = context.getBrightOrigin();
            context.runOnUiThread(() -> context.getWindow().setAttributes(context.getLayoutParams())) ;
        }
    }

    @JavascriptInterface
    public void getUserId() {
        // Sends the userId stored in shared preferences.
        context.runOnUiThread(() -> context.getWebViewMain().evaluateJavascript("javascript:getUserId('" + SharedPreferenceUtils.getString(context, "userId") + "')", null));

    }

    @JavascriptInterface
    public void setUserId(String userId) {
        // setUserId and deleteUserId both go through the biometric prompt with "bioAuthCallBack";
        // deleteUserId passes an empty string as the id.
        context.initBiometricPrompt("bioAuthCallBack", userId);
    }

    @JavascriptInterface
    public void deleteUserId() {
        context.initBiometricPrompt("bioAuthCallBack", "");
    }

    @JavascriptInterface
    public void loginBioAuth() {
        // Uses the stored userId and reports to "bioLoginCallBack" instead.
        context.initBiometricPrompt("bioLoginCallBack", SharedPreferenceUtils.getString(context, "userId"));
    }

    @JavascriptInterface
    public void getSystemFontSize() {
        // settingsFontSize is inserted without quotes.
        context.runOnUiThread(() -> context.getWebViewMain().evaluateJavascript("javascript:getSystemFontSize(" + context.settingsFontSize + ")", null));
    }

    /**
     * Targets the app's notification settings page. O and later identify the app with
     * EXTRA_APP_PACKAGE; earlier versions use the "app_package" and "app_uid" extras.
     */
    @JavascriptInterface
    public void setAlarmSettings() {
        Intent intent = new Intent();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }

        // Only open the settings screen when it is handled by this app or the system settings app
        if((context.getCallingActivity() != null
                && !context.getCallingActivity().getPackageName().equals("rensavik.moblie.healthwallet"))
                || (intent.resolveActivity(context.getPackageManager()) != null
                && !intent.resolveActivity(context.getPackageManager()).getPackageName().equals("rensavik.moblie.healthwallet")
                && !intent.resolveActivity(context.getPackageManager()).getPackageName().equals("com.android.settings"))) {
            // Gives up when the activity was started for a result by another package, or when the
            // intent resolves to a package other than this app or the system settings app.
            return;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Clears URI grant flags, so the settings screen receives no URI permissions from this
            // intent.
            intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void requestLocationPermissions() {
        // If fine location is not yet granted, only the request is made, using
        // LOCATION_PERMISSION_REQUEST_CODE. The JavaScript callback runs here only when permission
        // is already held.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, Constants.LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            context.runOnUiThread(() -> context.getWebViewMain().evaluateJavascript("javascript:requestLocationPermissions()", null));
        }
    }
}
