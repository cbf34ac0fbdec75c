/*
 * Smoke checks on the main screen as the shared fixture starts it: which activity class launched
 * and which URL its WebView loaded with JavaScript on. They also check that the five bridge
 * objects are registered under their names and that the Back key is passed to the page.
 */
package rensavik.moblie.healthwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

import rensavik.moblie.healthwallet.common.constants.Constants;
import rensavik.moblie.healthwallet.javascript.CommonInterface;
import rensavik.moblie.healthwallet.javascript.PaymentInterface;
import rensavik.moblie.healthwallet.javascript.ReportInterface;
import rensavik.moblie.healthwallet.javascript.SettingsInterface;
import rensavik.moblie.healthwallet.javascript.SocialInterface;

public class StartTest extends MainScreenTest {

    @Test
    public void launcherLoadsTheWebAppWithItsFiveBridges() {
        // The launched class is compared by name against the constant, so renaming the activity
        // breaks this check until the constant changes too.
        assertEquals(Constants.WEBVIEW_MAIN_ACTIVITY, activity.getClass().getName());
        assertEquals(Constants.WEBVIEW_MAIN_URL, page.getLastLoadedUrl());
        assertTrue(activity.getWebViewMain().getSettings().getJavaScriptEnabled());
        assertTrue(bridge("CommonInterface") instanceof CommonInterface);
        assertTrue(bridge("PaymentInterface") instanceof PaymentInterface);
        assertTrue(bridge("ReportInterface") instanceof ReportInterface);
        assertTrue(bridge("SettingsInterface") instanceof SettingsInterface);
        assertTrue(bridge("SocialInterface") instanceof SocialInterface);
    }

    @Test
    public void backKeyGoesToThePage() {
        // A full press, key down then key up, is sent; the page rather than the activity is
        // expected to handle Back.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:web_onBackPressed()", pageCall());
    }
}
