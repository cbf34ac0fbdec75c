package com.kakao.sdk.auth;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kakao.sdk.auth.model.OAuthToken;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the Kakao SDK's LoginClient (the SDK is not served; sign-in is not rebuilt):
 * KakaoTalk login is available when the KakaoTalk app is installed, and either login signs this
 * device's account in with a new token.
 */
public class LoginClient {
    private static final LoginClient INSTANCE = new LoginClient();
    private final long accountId = new Random().nextInt(Integer.MAX_VALUE);

    public static LoginClient getInstance() {
        return INSTANCE;
    }

    public boolean isKakaoTalkLoginAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.kakao.talk", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void loginWithKakaoTalk(Context context, Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        // This stub does account login; the real one uses the KakaoTalk app.
        loginWithKakaoAccount(context, callback);
    }

    public void loginWithKakaoAccount(Context context, Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        OAuthToken.current = new OAuthToken(accountId);
        callback.invoke(OAuthToken.current, null);
    }
}
