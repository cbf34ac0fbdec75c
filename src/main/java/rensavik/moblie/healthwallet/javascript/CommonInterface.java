/*
 * Exposes native Android features to JavaScript in the main activity's WebView: back-press toasts,
 * closing the app, running SQL on the local database, reading an image file as Base64, checking
 * for the database file, camera or gallery capture, QR scanning, and opening the payment and
 * secondary web screens. @JavascriptInterface methods run on a WebView background thread, so
 * replies are posted to the UI thread, where evaluateJavascript calls a web_* function, echoing
 * the caller's functionName where one is given. Permission requests and startActivityForResult
 * calls go through the held activity, so their outcomes arrive in that activity's callbacks rather
 * than here.
 */
package rensavik.moblie.healthwallet.javascript;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import rensavik.moblie.healthwallet.R;
import rensavik.moblie.healthwallet.activity.PaymentActivity;
import rensavik.moblie.healthwallet.activity.ScannerActivity;
import rensavik.moblie.healthwallet.activity.WebViewMainActivity;
import rensavik.moblie.healthwallet.activity.WebViewSubActivity;
import rensavik.moblie.healthwallet.common.constants.Constants;
import rensavik.moblie.healthwallet.common.db.DBManager;
import rensavik.moblie.healthwallet.util.ImageUtils;
import rensavik.moblie.healthwallet.util.SystemUtils;

public class CommonInterface {

    /**
     * The hosting activity. It serves as the Context for toasts and files, and as the target for
     * permission requests, activity launches and script evaluation.
     */
    private WebViewMainActivity context;
    /**
     * Reassigned on every native_executeSQLLocal call, so it only ever holds the most recently
     * opened manager.
     */
    private DBManager dbManager;
    /**
     * Request codes for startActivityForResult. They let the activity's result handling tell a
     * return from PaymentActivity apart from a return from WebViewSubActivity.
     */
    private final int RETURN_PAYMENT_ACTIVITY = 1101;
    private final int RETURN_SUBWEB_ACTIVITY = 1201;

    public CommonInterface(WebViewMainActivity context) {
        super();
        this.context = context;
    }

    @JavascriptInterface
    public void onBackPressed() {
        Toast.makeText(context, context.getString(R.string.toast_on_back_pressed), Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void onBackPressInDialog() {
        Toast toast = Toast.makeText(context, context.getString(R.string.toast_on_back_pressed_dialog), Toast.LENGTH_SHORT);
        toast.show();
        // Cuts the toast short: toastFinish cancels it 600 ms after it is shown (0.6 × 1000), well
        // before LENGTH_SHORT would end.
        toastFinish(toast, 0.6f);
    }

    @JavascriptInterface
    public void onBackPressToHome() {
        Toast toast = Toast.makeText(context, context.getString(R.string.toast_on_back_pressed_home), Toast.LENGTH_SHORT);
        toast.show();
        toastFinish(toast, 0.6f);
    }

    @JavascriptInterface
    public void onBackPressBlocked() {
        Toast toast = Toast.makeText(context, context.getString(R.string.toast_on_back_pressed_block), Toast.LENGTH_SHORT);
        toast.show();
        toastFinish(toast, 0.6f);
    }

    @JavascriptInterface
    public void native_finishApp() {
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity.
        context.finishAffinity();
    }

    @JavascriptInterface
    public void native_executeSQLLocal(final String functionName, final String sql) {
        // The SQL text from the page is run as given, and the result rows come back as a JSON
        // array string. JSONObject.quote turns functionName and that string into escaped
        // JavaScript string literals, so quotes inside the data cannot end the argument early.
        try {
            // DB Connect
            dbManager = DBManager.open(context, Constants.DATABASE_FILE_NAME);

            // Execute SQL
            JSONArray resultArr = dbManager.executeSQL(sql);

            // Return
            context.runOnUiThread(() -> context.getWebViewMain().evaluateJavascript("javascript:web_executeSQLLocal(" + JSONObject.quote(functionName) + ", " + JSONObject.quote(resultArr.toString()) + ")", null));

        } catch (SQLiteException sqlException) {
            // On a SQLite error only a toast appears, and nothing is sent back, so
            // web_executeSQLLocal is not called for a failed query.
            Toast.makeText(context, sqlException.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the file at url, re-encodes it as PNG or JPEG, and sends extension + Base64 to
     * web_getFileBase64FromPath, together with functionName and key echoed back unchanged.
     */
    @JavascriptInterface
    public void native_getFileBase64FromPath(final String functionName, final String key, final String url, final String extension) {
        // Get File Path
        String filePath = SystemUtils.getDefaultFolderPath(context) + url;

        // No separator is inserted here, so url is appended directly to the default folder path.
        File file = new File(filePath);
        // Stays empty when the file is missing or cannot be decoded as an image, so the page then
        // receives an empty string.
        String data = "";

        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 uses 4 bytes per pixel, and that is the size getByteCount measures below.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // 파일 경로를 통해 bitmap 생성
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            // 이미지가 아닌 파일은 decodeFile 이 null 을 돌려주므로 빈 값을 보냄
            if (bitmap != null) {
                // The threshold applies to decoded pixel bytes, not to the file size. A 1000×1000
                // image is 4,000,000 bytes and is sent as JPEG; an 800×800 image is 2,560,000
                // bytes and stays PNG.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 이미지 사이즈가 3mb 이상인 경우, jpeg 압축
                if (bitmap.getByteCount() >= 3048192) {
                    // JPEG has no alpha channel, so transparent areas lose their transparency in
                    // this branch.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                }

                byte[] bytes = baos.toByteArray();
                // Flag 0 is Base64.DEFAULT, which inserts line breaks. Removing them yields one
                // continuous string that fits inside a single JavaScript string literal.
                String base64byte = Base64.encodeToString(bytes, 0).replaceAll("\n", "");
                data = extension + base64byte;
            }
        }

        // An effectively final copy, so the lambda below can capture the value.
        String finalData = data;
        // Return
        context.runOnUiThread(() -> context.getWebViewMain().evaluateJavascript("javascript:web_getFileBase64FromPath(" + JSONObject.quote(functionName) + ", " + JSONObject.quote(key) + ", " + JSONObject.quote(finalData) + ")", null));
    }

    @JavascriptInterface
    public void native_isDBFileExist() {
        // getDatabasePath only builds the path under the app's databases directory. The existence
        // check is sent as a bare true or false JavaScript literal.
        File dbFile = context.getDatabasePath(Constants.DATABASE_FILE_NAME);
        context.runOnUiThread(() -> context.getWebViewMain().evaluateJavascript("javascript:web_isDBFileExist(" + dbFile.exists() + ")", null));
    }

    /**
     * Schedules toast.cancel() after length seconds, rounded to milliseconds: 0.6f becomes 600.
     * The no-argument Handler binds to the calling thread's Looper.
     */
    public void toastFinish(Toast toast, Float length) {
        Integer timeByMilliSecond = Math.round(length * 1000);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, timeByMilliSecond);
    }

    /**
     * Any type other than CAMERA or GALLERY is ignored. When camera permission is missing, only
     * the request is made and no capture starts here; the activity receives
     * PERMISSION_REQUEST_CAMERA_FOR_CAPTURE in its permission result.
     */
    @JavascriptInterface
    public void native_getImage(String type) { //CAMERA, GALLERY
        if(type.equals("CAMERA")) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // permission is not granted
                context.requestPermissions(new String[] {Manifest.permission.CAMERA}, Constants.PERMISSION_REQUEST_CAMERA_FOR_CAPTURE);
            } else {
                ImageUtils.captureImage(context);
            }
        } else if(type.equals("GALLERY")) {
            ImageUtils.selectImage(context);
        }
    }

    /**
     * The flow mirrors camera capture. When permission is granted, the scanner's result comes back
     * to the activity under ACTIVITY_RESULT_QR_READ.
     */
    @JavascriptInterface
    public void native_scanQRCode() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            context.requestPermissions(new String[] { Manifest.permission.CAMERA }, Constants.PERMISSION_REQUEST_CAMERA_FOR_QR);
        } else {
            Intent scanIntent = new Intent(context, ScannerActivity.class);
            context.startActivityForResult(scanIntent, Constants.ACTIVITY_RESULT_QR_READ);
        }
    }

    /**
     * Passes the URL as the "paymentUrl" extra. PaymentActivity reports back through
     * PaymentInterface.setPaymentResult, which returns a "paymentId" int extra with RESULT_OK.
     */
    @JavascriptInterface
    public void moveToPayment(String paymentUrl) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("paymentUrl", paymentUrl);

        context.startActivityForResult(intent, RETURN_PAYMENT_ACTIVITY);
    }

    /**
     * The URL travels under the "newUrl" extra.
     */
    @JavascriptInterface
    public void native_openWeb(String url) {
        Intent intent = new Intent(context, WebViewSubActivity.class);
        intent.putExtra("newUrl", url);

        context.startActivityForResult(intent, RETURN_SUBWEB_ACTIVITY);
    }

}
