/*
 * Keeps only id, email and id token; the real account also has name, photo.
 */
package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for play-services-auth's GoogleSignInAccount: the account that a sign-in returns.
 */
public class GoogleSignInAccount {
    static final String EXTRA_ID = "googleSignInAccount.id";
    static final String EXTRA_EMAIL = "googleSignInAccount.email";
    static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";

    private final String id;
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String id, String email, String idToken) {
        this.id = id;
        this.email = email;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
