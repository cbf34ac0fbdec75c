/*
 * Calls each SettingsInterface method that the page can reach and checks the javascript: callback
 * the page gets, or the side effect on the window, biometric prompt, started intent or toast. The
 * user-id calls answer only after the shadow biometric prompt completes, and cancelling it leaves
 * the stored id unchanged. Where a test checks only a side effect, pageCall is still read and its
 * value dropped.
 */
package rensavik.moblie.healthwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import rensavik.moblie.healthwallet.javascript.SettingsInterface;

public class SettingsInterfaceTest extends MainScreenTest {

    private SettingsInterface settings() {
        return bridge("SettingsInterface");
    }

    @Test
    public void appInfoCarriesThePushTokenAndVersions() {
        settings().getAppInfo();
        String call = pageCall();
        // The push token is matched by shape only, 36 hex digits and hyphens as a UUID has,
        // because it is random each run. osVersion 35 is the SDK level these tests run at.
        assertTrue(call, call.matches("javascript:getAppInfo\\('\\{\"fcmToken\":\"[0-9a-f-]{36}\",\"isAndroid\":true,\"osVersion\":\"35\",\"appVersion\":\"4.1.7\"}'\\)"));

        settings().getAppInfoForDeletePush();
        // The delete-push call sends the same JSON under another function name, so only the name
        // is swapped in the expected string.
        assertEquals(call.replace("getAppInfo(", "getAppInfoForDeletePush("), pageCall());
    }

    @Test
    public void appAndStoreVersions() {
        settings().getAppVersion();
        assertEquals("javascript:getAppVersion('v.4.1.7')", pageCall());
        settings().getStoreVersion();
        // The page gets the app version with a "v." prefix and the store version bare.
        assertEquals("javascript:getStoreVersion('4.1.7')", pageCall());
    }

    @Test
    public void brightnessGoesFullAndBack() {
        settings().setScreenBrightness(true);
        pageCall();
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        settings().setScreenBrightness(false);
        pageCall();
        // Turning it off sets the override back to BRIGHTNESS_OVERRIDE_NONE (-1), which returns
        // brightness to the system setting.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void userIdIsStoredReadAndDeletedBehindBiometrics() {
        settings().setUserId("kim01");
        // setUserId does not store anything at once: it first shows the biometric prompt, and only
        // a successful authentication calls bioAuthCallBack with the id.
        assertEquals(activity.getString(R.string.dialog_bio_metric_title), ShadowBiometricPrompt.getCurrentPrompt().getTitle());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals("javascript:bioAuthCallBack('kim01')", pageCall());

        settings().loginBioAuth();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // The login reads back the id stored by the earlier successful setUserId.
        assertEquals("javascript:bioLoginCallBack('kim01')", pageCall());

        settings().deleteUserId();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        pageCall();
        settings().getUserId();
        // After deletion the stored id reads back as an empty string.
        assertEquals("javascript:getUserId('')", pageCall());
    }

    @Test
    public void cancelledPromptStoresNothing() {
        settings().setUserId("kim01");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        pageCall();
        settings().setUserId("lee02");
        ShadowBiometricPrompt.cancelCurrentSession();
        pageCall();
        settings().getUserId();
        // Cancelling the second prompt keeps "lee02" from replacing "kim01".
        assertEquals("javascript:getUserId('kim01')", pageCall());
    }

    @Test
    @Config(fontScale = 1.3f)
    public void systemFontSize() {
        settings().getSystemFontSize();
        // The configured font scale of 1.3 reaches the page as the raw scale, written as 1.3.
        assertEquals("javascript:getSystemFontSize(1.3)", pageCall());
    }

    @Test
    public void alarmSettingsOpenTheAppsNotificationSettings() {
        settings().setAlarmSettings();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        // The intent targets this app's own notification settings by package name.
        assertEquals(activity.getPackageName(), opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void locationGrantedReachesThePageAndRefusedShowsWhy() {
        settings().requestLocationPermissions();
        answerPermission(false);
        // A refused location permission shows only a toast; the granted answer calls the page with
        // no arguments.
        assertEquals(activity.getString(R.string.toast_location_need_permissions), ShadowToast.getTextOfLatestToast());

        settings().requestLocationPermissions();
        answerPermission(true);
        assertEquals("javascript:requestLocationPermissions()", pageCall());
    }
}
