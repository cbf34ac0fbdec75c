package com.kakao.sdk.user.model;

/**
 * Stand-in for the Kakao SDK's User: the signed-in account's profile.
 */
public class User {
    private final Long id;

    public User(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
