package com.tiktok.open.sdk.auth;

/*
 * Stands in for the TikTok SDK's sign-in response: an auth code, or an error and its description.
 */
public class AuthResponse {
    private final String authCode;
    private final String authError;
    private final String authErrorDescription;

    public AuthResponse(String authCode, String authError, String authErrorDescription) {
        this.authCode = authCode;
        this.authError = authError;
        this.authErrorDescription = authErrorDescription;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthError() {
        return authError;
    }

    public String getAuthErrorDescription() {
        return authErrorDescription;
    }
}
