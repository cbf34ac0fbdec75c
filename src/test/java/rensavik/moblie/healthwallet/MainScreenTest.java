package rensavik.moblie.healthwallet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import rensavik.moblie.healthwallet.activity.WebViewMainActivity;

/** Starts the app from its launcher, as a person would, and plays the page's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreenTest {
    protected WebViewMainActivity activity;
    protected ShadowWebView page;

    @Before
    public void startApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends WebViewMainActivity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(WebViewMainActivity.class);
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
        page = shadowOf(activity.getWebViewMain());
    }

    @SuppressWarnings("unchecked")
    protected <T> T bridge(String name) {
        return (T) page.getJavascriptInterface(name);
    }

    /** What the page was last sent, once the main thread has run what was posted to it. */
    protected String pageCall() {
        shadowOf(Looper.getMainLooper()).idle();
        return page.getLastEvaluatedJavascript();
    }
}
