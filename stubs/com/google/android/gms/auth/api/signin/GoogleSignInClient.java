package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for play-services-auth's GoogleSignInClient. Its sign-in intent names the library's
 * sign-in screen in the app's package and carries the account that screen offers: an id of its
 * own, with the email and id token that the options ask for. The screen hands them back as its
 * result.
 */
public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        String id = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        Intent intent = new Intent().setClassName(activity, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        intent.putExtra(GoogleSignInAccount.EXTRA_ID, id);
        if (options.email) intent.putExtra(GoogleSignInAccount.EXTRA_EMAIL, "user" + id + "@example.com");
        if (options.serverClientId != null) intent.putExtra(GoogleSignInAccount.EXTRA_ID_TOKEN, UUID.randomUUID().toString());
        return intent;
    }

    /**
     * This stub's sign-out and revoke do nothing; the real client drops the signed-in account.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        return Tasks.forResult(null);
    }
}
