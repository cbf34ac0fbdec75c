package com.nhn.android.naverlogin;

/**
 * Stand-in for the Naver login SDK's OAuthLoginHandler (the SDK is not served): told whether a
 * login succeeded.
 */
public abstract class OAuthLoginHandler {
    public abstract void run(boolean success);
}
