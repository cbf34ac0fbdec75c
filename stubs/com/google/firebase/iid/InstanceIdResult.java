package com.google.firebase.iid;

/**
 * Stand-in for firebase-iid's InstanceIdResult: the token that FirebaseInstanceId hands out.
 */
public interface InstanceIdResult {
    String getToken();
}
