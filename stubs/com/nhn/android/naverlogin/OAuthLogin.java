package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the Naver login SDK's OAuthLogin (the SDK is not served; sign-in is not rebuilt).
 * A login signs this device's account in with a new token, and fails without a network
 * connection; requestApi answers the profile endpoint for a token that it issued.
 */
public class OAuthLogin {
    private static final OAuthLogin INSTANCE = new OAuthLogin();
    private final String accountId = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
    private String accessToken;

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    /**
     * This stub's login only checks the network; the real SDK opens a sign-in screen.
     */
    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        boolean success = network != null && network.isConnected();
        if (success) accessToken = UUID.randomUUID().toString();
        handler.run(success);
    }

    public void logout(Context context) {
        accessToken = null;
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }

    public String requestApi(Context context, String token, String url) {
        if (token == null || !token.equals(accessToken)) {
            return "{\"resultcode\":\"024\",\"message\":\"Authentication failed\"}";
        }
        return "{\"resultcode\":\"00\",\"message\":\"success\",\"response\":{\"id\":\"" + accountId + "\"}}";
    }
}
