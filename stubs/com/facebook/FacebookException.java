package com.facebook;

/*
 * Stands in for the Facebook sign-in SDK (not served here): no Facebook sign-in screen is
 * present, so a sign-in ends as cancelled, i.e. not signed in.
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
