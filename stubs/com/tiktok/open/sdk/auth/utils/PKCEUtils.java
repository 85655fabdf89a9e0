package com.tiktok.open.sdk.auth.utils;

import android.util.Base64;

import java.security.SecureRandom;

/*
 * Stands in for the TikTok SDK's PKCE helper: a random code verifier.
 */
public class PKCEUtils {
    public static String generateCodeVerifier() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
