package com.kakao.sdk.user;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.AccessTokenInfo;
import com.kakao.sdk.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the Kakao SDK's UserApiClient (the SDK is not served; sign-in is not rebuilt):
 * answers for the signed-in account, or with an error when none is signed in.
 */
public class UserApiClient {
    private static final UserApiClient INSTANCE = new UserApiClient();

    public static UserApiClient getInstance() {
        return INSTANCE;
    }

    public void me(Function2<? super User, ? super Throwable, Unit> callback) {
        OAuthToken token = OAuthToken.current;
        if (token == null) callback.invoke(null, notSignedIn());
        else callback.invoke(new User(token.userId), null);
    }

    public void accessTokenInfo(Function2<? super AccessTokenInfo, ? super Throwable, Unit> callback) {
        OAuthToken token = OAuthToken.current;
        if (token == null) callback.invoke(null, notSignedIn());
        else callback.invoke(new AccessTokenInfo(token.userId), null);
    }

    public void unlink(Function1<? super Throwable, Unit> callback) {
        if (OAuthToken.current == null) {
            callback.invoke(notSignedIn());
        } else {
            OAuthToken.current = null;
            callback.invoke(null);
        }
    }

    private static IllegalStateException notSignedIn() {
        return new IllegalStateException("no signed-in Kakao account");
    }
}
