package com.kakao.sdk.user.model;

/**
 * Stand-in for the Kakao SDK's AccessTokenInfo: the account id that the token belongs to.
 */
public class AccessTokenInfo {
    private final Long id;

    public AccessTokenInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
