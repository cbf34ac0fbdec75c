/*
 * Scans QR codes with the back camera and returns the part of the decoded text that follows a
 * fixed marker. onResume opens the camera and onPause releases it. The preview is attached once
 * the SurfaceView's surface exists, and each preview frame goes to onPreviewFrame, which decodes
 * it with ZXing. The first frame whose text contains the marker ends the activity with RESULT_OK
 * and a qrValue extra. Frames without a readable code are skipped, and codes without the marker
 * show a toast while scanning goes on.
 */
package rensavik.moblie.healthwallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import rensavik.moblie.healthwallet.R;
import rensavik.moblie.healthwallet.common.constants.Constants;

/**
 * QR 코드 스캔 화면: 후면 카메라 미리보기 프레임을 읽어, QRCODE_SCAN_CONTAIN_STRING 뒤의 값을 qrValue 로 돌려준다.
 */
public class ScannerActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Set only between onResume and onPause. It is null when no back-facing camera exists or the
     * activity is paused.
     */
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        ((TextView) findViewById(R.id.qrcode_text)).setText(R.string.caption_do_qr_code_scan);
        ((SurfaceView) findViewById(R.id.surfaceView)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The loop condition also checks camera == null, so the search stops at the first
        // back-facing camera it finds.
        for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) camera = Camera.open(id);
        }
        if (camera != null) camera.setPreviewCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The preview callback is cleared before release so no frame is delivered for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Uses the camera opened in onResume. If setPreviewDisplay or startPreview throws, the
            // error is only logged and the screen stays without a preview.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("ScannerActivity", "camera preview", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop covers the whole preview (left and top 0, full preview width and height)
        // without mirroring. Only the luminance plane at the start of data is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        String text;
        try {
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return;     // 코드가 없는 프레임: 계속 스캔
        }
        // Example: with marker M and decoded text "xyzM123", index is 3 and qrValue becomes "123".
        // Only the first occurrence of the marker counts.
        int index = text.indexOf(Constants.QRCODE_SCAN_CONTAIN_STRING);
        if (index < 0) {
            // Each such frame shows a toast, so a code without the marker kept in view keeps
            // toasting until a matching code is read.
            Toast.makeText(this, R.string.toast_qr_code_scan_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("qrValue", text.substring(index + Constants.QRCODE_SCAN_CONTAIN_STRING.length())));
        finish();
    }
}
