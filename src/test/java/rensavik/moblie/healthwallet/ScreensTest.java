/*
 * Drives the screens that the main page opens through its JavaScript bridges and checks that each
 * result returns to the page as a javascript: call. Each test calls a bridge method on the main
 * activity and takes the activity it started for a result. It then builds that activity with
 * Robolectric from the same intent, acts inside it and passes it to handBack with the starting
 * intent. The scanner tests also register a back camera and push one preview frame holding a
 * generated QR code through the scanner's own preview callback.
 */
package rensavik.moblie.healthwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import rensavik.moblie.healthwallet.activity.PaymentActivity;
import rensavik.moblie.healthwallet.activity.ScannerActivity;
import rensavik.moblie.healthwallet.activity.WebViewSubActivity;
import rensavik.moblie.healthwallet.common.constants.Constants;
import rensavik.moblie.healthwallet.javascript.CommonInterface;
import rensavik.moblie.healthwallet.javascript.PaymentInterface;
import rensavik.moblie.healthwallet.javascript.SubWebInterface;

public class ScreensTest extends MainScreenTest {

    private CommonInterface common() {
        return bridge("CommonInterface");
    }

    @Test
    public void scannedCodeWithThePrefixReachesThePage() throws Exception {
        common().native_scanQRCode();
        // Here the scan screen's start is looked up only after the camera permission is answered,
        // so the request is read after the grant.
        answerPermission(true);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Constants.ACTIVITY_RESULT_QR_READ, scan.requestCode);
        ScannerActivity scanner = openScanner(scan);

        showCode(scanner, Constants.QRCODE_SCAN_CONTAIN_STRING + "P-1234");
        // A code with the expected prefix closes the scanner at once.
        assertTrue(scanner.isFinishing());
        handBack(scanner, scan.intent);
        // Only the text after the prefix reaches the page: the prefix followed by "P-1234" becomes
        // web_scanQRCode('P-1234').
        assertEquals("javascript:web_scanQRCode('P-1234')", pageCall());
    }

    @Test
    public void codeWithoutThePrefixShowsTheToastAndScanningGoesOn() throws Exception {
        // Granting the camera up front means no permission answer is given before the scan screen
        // is taken from the bridge call.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        common().native_scanQRCode();
        ScannerActivity scanner = openScanner(shadowOf(activity).getNextStartedActivityForResult());

        showCode(scanner, "https://other.example/P-1234");
        assertEquals(activity.getString(R.string.toast_qr_code_scan_failed), ShadowToast.getTextOfLatestToast());
        // A code without the prefix is refused with a toast, and the scanner stays open so
        // scanning can go on.
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void paymentResultReachesThePage() {
        common().moveToPayment("https://pay.example/order/7");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The payment screen is built from the very intent the bridge started, which is how it
        // gets the URL given to moveToPayment.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        WebView paymentPage = payment.findViewById(R.id.wv_payment);
        assertEquals("https://pay.example/order/7", shadowOf(paymentPage).getLastLoadedUrl());

        ((PaymentInterface) shadowOf(paymentPage).getJavascriptInterface("PaymentInterface")).setPaymentResult("42");
        handBack(payment, started.intent);
        // The payment page reports "42" as a string, yet the main page receives it unquoted, as
        // web_moveToPayment(42).
        assertEquals("javascript:web_moveToPayment(42)", pageCall());
    }

    @Test
    public void subWebSubmitReachesThePage() {
        common().native_openWeb("https://www.healthwallet.example/notice");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        WebViewSubActivity sub = Robolectric.buildActivity(WebViewSubActivity.class, started.intent).setup().get();
        WebView subPage = sub.findViewById(R.id.wv_sub);
        assertEquals("https://www.healthwallet.example/notice", shadowOf(subPage).getLastLoadedUrl());

        ((SubWebInterface) shadowOf(subPage).getJavascriptInterface("SubWebInterface")).native_submitTrigger();
        handBack(sub, started.intent);
        // The submit trigger carries no data, so the main page is called with empty parentheses.
        assertEquals("javascript:web_openWeb()", pageCall());
    }

    /**
     * Camera 0 is registered as back-facing before setup so the scanner finds a back camera to
     * open.
     */
    private static ScannerActivity openScanner(ShadowActivity.IntentForResult scan) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        return Robolectric.buildActivity(ScannerActivity.class, scan.intent).setup().get();
    }

    /** Plays the back camera: one NV21 preview frame showing the QR code of the text. */
    private static void showCode(ScannerActivity scanner, String text) throws Exception {
        // The scanner's open Camera is kept in a private field named camera; reflection reaches it
        // so the preview callback registered on it can be fired.
        Field field = ScannerActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square whose side equals the preview height, so it spans every row and
        // fills the leftmost columns.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane, so a
        // 640x480 preview needs 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, which leaves the colour plane grey; the luma bytes are
        // overwritten in the loop below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Columns to the right of the code stay white, and the x < getWidth() test keeps
                // code.get within the matrix.
                boolean dark = x < code.getWidth() && code.get(x, y);
                // Only the luma plane is written: 0 for a dark module and 255 for a light one.
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Hands the frame to whatever preview callback the scanner set, as if the camera had
        // produced it.
        shadowOf(camera).invokePreviewCallback(frame);
    }
}
