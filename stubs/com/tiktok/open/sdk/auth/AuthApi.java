package com.tiktok.open.sdk.auth;

import android.app.Activity;
import android.content.Intent;

/*
 * Stands in for the TikTok SDK's sign-in entry. No TikTok app is present: authorize starts
 * nothing and answers false, and every response reads "not signed in".
 */
public class AuthApi {
    public enum AuthMethod { TikTokApp, ChromeTab }

    private final Activity activity;

    public AuthApi(Activity activity) {
        this.activity = activity;
    }

    public boolean authorize(AuthRequest request, AuthMethod method) {
        return false;
    }

    public AuthResponse getAuthResponseFromIntent(Intent intent, String redirectUrl) {
        return new AuthResponse(null, "not_signed_in", "not signed in");
    }
}
