package com.facebook.login;

/*
 * Stands in for the Facebook sign-in SDK (not served here): no Facebook sign-in screen is
 * present, so a sign-in ends as cancelled, i.e. not signed in.
 */
import java.util.List;

public class LoginConfiguration {
    public final List<String> permissions;
    public final String nonce;

    public LoginConfiguration(List<String> permissions, String nonce) {
        this.permissions = permissions;
        this.nonce = nonce;
    }
}
