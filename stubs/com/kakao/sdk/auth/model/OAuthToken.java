package com.kakao.sdk.auth.model;

import java.util.UUID;

/**
 * Stand-in for the Kakao SDK's OAuthToken (the SDK is not served): the token that a login issues
 * for an account. current is the signed-in session that UserApiClient answers for.
 */
public class OAuthToken {
    public static OAuthToken current;

    public final String accessToken = UUID.randomUUID().toString();
    public final long userId;

    public OAuthToken(long userId) {
        this.userId = userId;
    }
}
