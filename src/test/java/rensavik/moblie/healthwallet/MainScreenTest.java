package rensavik.moblie.healthwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.Map;

import rensavik.moblie.healthwallet.activity.WebViewMainActivity;

/** Starts the app from its launcher, as a person would, and plays the page's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreenTest {
    protected WebViewMainActivity activity;
    protected ShadowWebView page;

    @Before
    public void startApp() throws Exception {
        // androidx FileProvider caches each authority's roots statically: drop the last test's.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // AsyncTasks run at once on the calling thread; their results come when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // The activity is found through the launcher intent, so asSubclass fails the setup if the
        // launcher is not a WebViewMainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends WebViewMainActivity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(WebViewMainActivity.class);
        // setup runs create, start and resume, so the bridges and the first load exist before each
        // test.
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
        page = shadowOf(activity.getWebViewMain());
    }

    @SuppressWarnings("unchecked")
    protected <T> T bridge(String name) {
        return (T) page.getJavascriptInterface(name);
    }

    /** What the page was last sent, once the main thread has run what was posted to it. */
    protected String pageCall() {
        // Bridge work is posted to the main thread. Without idling, the value read would be the
        // call before it.
        shadowOf(Looper.getMainLooper()).idle();
        return page.getLastEvaluatedJavascript();
    }

    /** Answers the permission dialog that the app opened last, as the user would. */
    protected void answerPermission(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission dialog also counts as a started activity. Taking it off here means the
        // next read returns what the app itself started.
        shadowOf(activity).getNextStartedActivityForResult();   // the system's permission dialog
        // Granting on the application makes later permission checks agree with this answer.
        if (grant) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** Hands the result that another screen finished with back to the main screen. */
    protected void handBack(Activity other, Intent started) {
        shadowOf(activity).receiveResult(started, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
    }
}
