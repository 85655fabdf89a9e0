package com.facebook;

/*
 * Stands in for the Facebook sign-in SDK (not served here): no Facebook sign-in screen is
 * present, so a sign-in ends as cancelled, i.e. not signed in.
 */
public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
