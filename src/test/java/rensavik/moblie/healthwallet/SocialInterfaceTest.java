/*
 * Checks the Kakao, Naver and Google login and logout bridges, which sign in at once without a
 * server. A successful login reaches the page as getUserIdFromSocial carrying a JSON object whose
 * loginType names the provider, and socialLogin parses that object out of the call. The failure
 * and logout paths are checked through toasts or the client's token.
 */
package rensavik.moblie.healthwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import rensavik.moblie.healthwallet.activity.WebViewMainActivity;
import rensavik.moblie.healthwallet.common.constants.Constants;
import rensavik.moblie.healthwallet.javascript.SocialInterface;

public class SocialInterfaceTest extends MainScreenTest {

    private SocialInterface social() {
        return bridge("SocialInterface");
    }

    /** The login that the page was last handed through getUserIdFromSocial. */
    private JSONObject socialLogin() throws Exception {
        String call = pageCall();
        assertTrue(call, call.startsWith("javascript:getUserIdFromSocial('") && call.endsWith("')"));
        // The JSON sits between "javascript:getUserIdFromSocial('" and the closing "')", so the
        // prefix length and the last two characters are cut away.
        return new JSONObject(call.substring("javascript:getUserIdFromSocial('".length(), call.length() - 2));
    }

    @Test
    public void kakaoLoginReachesThePage() throws Exception {
        social().kakaoLogin();
        JSONObject login = socialLogin();
        assertEquals(Constants.TYPE_LOGIN_KAKAO, login.getInt("loginType"));
        // The account id changes from run to run, so the test checks only that it is positive.
        assertTrue(login.getLong("loginId") > 0);
    }

    @Test
    public void kakaoLogoutEndsTheSession() {
        social().kakaoLogin();
        social().kakaoLogout();
        social().getUserInfo();
        // With the session ended, getUserInfo takes its error path, and that path shows the toast
        // "error".
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void naverLoginReachesThePageAndAFailedOneShowsItsToast() throws Exception {
        social().naverLogin();
        JSONObject login = socialLogin();
        assertEquals(Constants.TYPE_LOGIN_NAVER, login.getInt("loginType"));
        // loginToken must be the very token that the shared Naver client holds after the login.
        assertEquals(WebViewMainActivity.mOAuthLoginInstance.getAccessToken(activity), login.getString("loginToken"));

        // With no active network the Naver login fails, and that failure ends in the user-cancel
        // toast.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        social().naverLogin();
        pageCall();
        assertEquals(activity.getString(R.string.caption_social_login_naver_failed_user_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void naverLogoutDropsTheToken() {
        social().naverLogin();
        pageCall();
        social().naverLogout();
        // Logout leaves the Naver client with no access token.
        assertNull(WebViewMainActivity.mOAuthLoginInstance.getAccessToken(activity));
    }

    @Test
    public void googleSignInResultReachesThePage() throws Exception {
        social().googleLogin();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Constants.RC_SIGN_IN, signIn.requestCode);
        // The sign-in screen hands back the account that it offered.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtras(signIn.intent));

        JSONObject login = socialLogin();
        assertEquals(Constants.TYPE_LOGIN_GOOGLE, login.getInt("loginType"));
        // These checks pass only if the app's sign-in options ask for both email and an id token,
        // since the sign-in intent carries each field only when requested.
        assertTrue(login.getString("loginEmail").endsWith("@example.com"));
        assertTrue(login.getString("loginToken").length() > 0);
    }

    @Test
    public void googleLogoutShowsItsToast() {
        social().googleLogout();
        pageCall();
        // Google logout reports through a toast; the page callback is read first and dropped.
        assertEquals(activity.getString(R.string.caption_social_logout), ShadowToast.getTextOfLatestToast());
    }
}
