/*
 * Gets a picture from the camera or gallery and delivers it to the main WebView page as a base64
 * data URI through the page's web_getImage function. captureImage and selectImage start external
 * activities for a result. The hosting activity must pass its onActivityResult arguments to
 * handleActivityResult, which routes by request code. The camera path relies on captureImage and
 * handleCameraImage using the same image.jpg file, decoding it downscaled and rotated by its EXIF
 * tag. The gallery path loads the chosen image at full size.
 */
package rensavik.moblie.healthwallet.util;

import static rensavik.moblie.healthwallet.activity.WebViewMainActivity.webViewMainActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import rensavik.moblie.healthwallet.R;
import rensavik.moblie.healthwallet.common.constants.Constants;

public class ImageUtils {
    public static void captureImage(Context context){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera writes to this fixed file, so each capture overwrites the previous one;
        // handleCameraImage later reads the same path.
        String picturePath = context.getExternalFilesDir(null) + File.separator + "image.jpg";
        File saveFile = new File(picturePath);

        // The authority must match a FileProvider declared in the manifest with this package-name
        // suffix, or getUriForFile throws IllegalArgumentException.
        Uri photoURI = FileProvider.getUriForFile(webViewMainActivity, webViewMainActivity.getApplicationContext().getPackageName() + ".fileprovider", saveFile);
        //FLAG_ACTIVITY_CLEAR_TOP 이 플래그를 설정하면 호출된 액티비티 위에 쌓여있던 모든 액티비티들이 제거됩니다.
        takePictureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        // When no camera app can handle the intent, nothing is launched and the call returns
        // silently.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null)
            ((Activity)context).startActivityForResult(takePictureIntent, Constants.ACTIVITY_RESULT_IMAGE_CAPTURE);

    }

    public static void selectImage(Context context){
        Intent getImageIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //FLAG_ACTIVITY_CLEAR_TOP 이 플래그를 설정하면 호출된 액티비티 위에 쌓여있던 모든 액티비티들이 제거됩니다.
        getImageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity)context).startActivityForResult(getImageIntent, Constants.ACTIVITY_RESULT_SELECT_IMAGE);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Context context){
        // Cancelled results and any other request codes are ignored.
        if(requestCode==Constants.ACTIVITY_RESULT_IMAGE_CAPTURE && resultCode==Activity.RESULT_OK){
            try {
                handleCameraImage();
            } catch (IOException e) {
                Toast.makeText(webViewMainActivity,webViewMainActivity.getString(R.string.guide_msg_fail_to_load_image_temporary), Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode==Constants.ACTIVITY_RESULT_SELECT_IMAGE && resultCode==Activity.RESULT_OK)
            handleSelectedImage(data,context);
    }

    private static void handleCameraImage() throws IOException {
        String imagePath = webViewMainActivity.getApplicationContext().getExternalFilesDir(null) + File.separator + "image.jpg";
        File cameraFile = new File(imagePath);

        // A missing file or a failed decode ends the flow without sending anything to the page.
        if(!cameraFile.exists())
            return;
        Bitmap bitmap = decodeFile(cameraFile);

        if(bitmap==null)
            return;

        ExifInterface ei = new ExifInterface(imagePath);
        int orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
        // Only the three pure rotations are undone; flipped, normal and undefined orientations
        // leave the bitmap as decoded.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = TransformationUtils.rotateImage(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = TransformationUtils.rotateImage(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = TransformationUtils.rotateImage(bitmap, 270);
                break;
        }
        // Copied into an effectively final variable because the lambda below cannot capture the
        // reassigned bitmap.
        Bitmap resultBitmap = bitmap;
        webViewMainActivity.runOnUiThread(() -> {
            // Base64.DEFAULT wraps lines, so the newlines are stripped to keep the data URI inside
            // a single-quoted JavaScript string literal.
            String base64Image = "data:image/png;base64," + encodeToBase64(resultBitmap).replaceAll("\n", "");
            webViewMainActivity.getWebViewMain().evaluateJavascript("javascript:web_getImage('" + base64Image + "')", null);
        });
    }

    private static Bitmap decodeFile(File f) {

        Bitmap b = null;
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixel memory.
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int width = o.outWidth;
            int height = o.outHeight;
            int scale = 1;

            // scale grows by one per halving while both sides are at least 1024. For 4000x3000 the
            // loop reaches 2000x1500, then 1000x750, giving scale 3, which BitmapFactory rounds
            // down to 2 for a 2000x1500 bitmap. An image with either side under 1024 keeps scale
            // 1.
            while (width >= 1024 && height >= 1024) {
                width /= 2;
                height /= 2;
                scale++;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        }catch (OutOfMemoryError e){
            Toast.makeText(webViewMainActivity,webViewMainActivity.getString(R.string.guide_msg_fail_to_load_image_temporary), Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            Toast.makeText(webViewMainActivity,webViewMainActivity.getString(R.string.guide_msg_fail_to_find_file), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(webViewMainActivity,webViewMainActivity.getString(R.string.guide_msg_fail_to_load_image_temporary), Toast.LENGTH_SHORT).show();
        }
        return b;
    }

    private static void handleSelectedImage(Intent data, Context context){
        // The picked image's content URI. getBitmap decodes it at full size, with no downscaling
        // or EXIF rotation.
        Uri uri = data.getData();
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            webViewMainActivity.runOnUiThread(() -> {
                String base64Image = "data:image/png;base64," + encodeToBase64(bitmap).replaceAll("\n", "");
                webViewMainActivity.getWebViewMain().evaluateJavascript("javascript:web_getImage('" + base64Image + "')", null);
            });
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(webViewMainActivity,webViewMainActivity.getString(R.string.guide_msg_fail_to_load_image_temporary), Toast.LENGTH_SHORT).show();
        }
    }

    private static String encodeToBase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //image 용량이 3048192 Byte보다 크거나 같으면 JPEG로 압축
        if (image.getByteCount() >= 3048192) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        } else {
            //image 용량이 3048192 Byte보다 작으면 PNG로 압축하여 저장
            image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] b = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
}
