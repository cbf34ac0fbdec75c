/*
 * Robolectric tests that drive CommonInterface as the web page would, then check what reaches the
 * page, which toasts appear and which activities start. Each test takes the bridge from the
 * launched main screen and calls a native_ method. It then uses pageCall, which idles the main
 * looper, to read the last JavaScript sent back. The image tests fake the camera app or gallery:
 * they install an activity for the capture action, answer the permission dialog and feed results
 * back through the activity shadow.
 */
package rensavik.moblie.healthwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import rensavik.moblie.healthwallet.javascript.CommonInterface;
import rensavik.moblie.healthwallet.util.SystemUtils;

/**
 * Native graphics mode makes Bitmap compress and decode real pixels, so image sizes survive the
 * round trip and can be checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonInterfaceTest extends MainScreenTest {

    private CommonInterface common() {
        return bridge("CommonInterface");
    }

    @Test
    public void sqlRoundTripReachesThePageAndABadStatementShowsItsToast() {
        common().native_executeSQLLocal("create", "CREATE TABLE memo (id INTEGER, body TEXT)");
        common().native_executeSQLLocal("insert", "INSERT INTO memo VALUES (1, 'Tom''s aspirin')");
        common().native_executeSQLLocal("select", "SELECT id, body FROM memo");
        // Rows come back as a JSON array in which each column value is a string (id 1 becomes
        // "1"), and the doubled quote in the SQL literal becomes a single one. The array is
        // escaped again as a JavaScript string argument, so its quotes arrive as \".
        assertEquals("javascript:web_executeSQLLocal(\"select\", \"[{\\\"id\\\":\\\"1\\\",\\\"body\\\":\\\"Tom's aspirin\\\"}]\")", pageCall());

        common().native_executeSQLLocal("bad", "SELECT * FROM missing_table");
        // For a failing statement the test checks only the toast, not any page call.
        assertEquals(activity.getString(R.string.toast_database_app_local_sql_execute), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dbFileCheckTellsWhetherTheDatabaseIsThere() {
        // This check runs before any SQL, so the database file does not exist yet.
        common().native_isDBFileExist();
        assertEquals("javascript:web_isDBFileExist(false)", pageCall());
        common().native_executeSQLLocal("create", "CREATE TABLE memo (id INTEGER)");
        common().native_isDBFileExist();
        assertEquals("javascript:web_isDBFileExist(true)", pageCall());
    }

    @Test
    public void fileInTheAppFolderComesBackAsBase64AndAMissingOneAsEmpty() throws Exception {
        File file = new File(SystemUtils.getDefaultFolderPath(activity) + "/Report/photo.png");
        file.getParentFile().mkdirs();
        // A 3x2 PNG, so a decoded width of 3 shows the whole image came back.
        writeImage(file, Bitmap.CompressFormat.PNG, 3, 2);

        common().native_getFileBase64FromPath("show", "k1", "/Report/photo.png", "data:image/png;base64,");
        String call = pageCall();
        // The prefix passed in is echoed before the data with its slash escaped as \/. The Base64
        // part can contain / too, so it is unescaped before decoding.
        String prefix = "javascript:web_getFileBase64FromPath(\"show\", \"k1\", \"data:image\\/png;base64,";
        assertTrue(call.startsWith(prefix));
        // length() - 2 drops the closing quote and parenthesis of the call.
        assertEquals(3, decode(call.substring(prefix.length(), call.length() - 2).replace("\\/", "/")).getWidth());

        common().native_getFileBase64FromPath("show", "k2", "/Report/none.png", "data:image/png;base64,");
        // A missing file gives an empty third argument, without the prefix.
        assertEquals("javascript:web_getFileBase64FromPath(\"show\", \"k2\", \"\")", pageCall());

        // A file that is not an image comes back empty too.
        java.nio.file.Files.write(new File(file.getParent(), "notes.txt").toPath(), "no image".getBytes());
        common().native_getFileBase64FromPath("show", "k3", "/Report/notes.txt", "data:image/png;base64,");
        assertEquals("javascript:web_getFileBase64FromPath(\"show\", \"k3\", \"\")", pageCall());
    }

    @Test
    public void backPressNoticesShowTheirStringsAndFinishAppCloses() {
        common().onBackPressed();
        assertEquals(activity.getString(R.string.toast_on_back_pressed), ShadowToast.getTextOfLatestToast());

        common().onBackPressInDialog();
        assertEquals(activity.getString(R.string.toast_on_back_pressed_dialog), ShadowToast.getTextOfLatestToast());
        // Advancing main-looper time by 600 ms shows that the dialog toast is cancelled within
        // that time rather than left for its full duration.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());

        common().native_finishApp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoReachesThePageTurnedUpright() throws Exception {
        // Registers a fake camera app so the capture intent resolves to an activity.
        installActivityFor(MediaStore.ACTION_IMAGE_CAPTURE, new ComponentName("com.example.camera", "com.example.camera.Capture"));

        common().native_getImage("CAMERA");
        // native_getImage first asks for the camera permission. Granting it makes
        // onRequestPermissionsResult start the capture.
        answerPermission(true);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        // The camera app writes a 40x20 JPEG, taken turned by 90 degrees, where it was asked to.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(activity.getExternalFilesDir(null), "taken.jpg");
        writeImage(photo, Bitmap.CompressFormat.JPEG, 40, 20);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(java.nio.file.Files.readAllBytes(photo.toPath()));
        }
        // The result carries a null data intent, as from a camera that wrote to EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Bitmap image = pageImage();
        // A 90-degree rotation swaps the sides, so the 40x20 photo arrives 20 wide and 40 high.
        assertEquals(20, image.getWidth());
        assertEquals(40, image.getHeight());

        // A later capture that the user cancels sends the page nothing, not the earlier photo.
        common().native_getImage("CAMERA");
        capture = shadowOf(activity).getNextStartedActivityForResult();
        // An unrelated call sets the last evaluated script. A web_getImage sent after the cancel
        // would replace it and fail the final check.
        common().native_isDBFileExist();
        pageCall();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:web_isDBFileExist(false)", pageCall());
    }

    @Test
    public void galleryPickReachesThePage() throws Exception {
        common().native_getImage("GALLERY");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The picked Uri comes back as the data of the result intent, as it would from a gallery
        // app.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertTrue(pageImage().getWidth() > 0);
    }

    @Test
    public void refusedCameraPermissionShowsWhyAndStartsNoCamera() {
        common().native_getImage("CAMERA");
        // The result reports PERMISSION_DENIED, so no capture activity should be queued.
        answerPermission(false);

        assertEquals(activity.getString(R.string.toast_permission_message), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    private void installActivityFor(String action, ComponentName component) {
        // Registers the component and a filter with the default category, which implicit activity
        // intents need in order to match.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private static void writeImage(File file, Bitmap.CompressFormat format, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap at quality 100; only its size matters to the tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        }
    }

    private Bitmap pageImage() {
        String call = pageCall();
        // The page receives the image as a PNG data URL inside single quotes, and length() - 2
        // drops the closing quote and parenthesis.
        String prefix = "javascript:web_getImage('data:image/png;base64,";
        assertTrue(call, call.startsWith(prefix));
        return decode(call.substring(prefix.length(), call.length() - 2));
    }

    private static Bitmap decode(String base64) {
        // Line breaks in the Base64 would split the single-line JavaScript string, so the encoded
        // data must be one line.
        assertFalse(base64.contains("\n"));
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
