/*
 * Holds the seven request values in public final fields, set once by the constructor and passed
 * through unchecked.
 */
package com.tiktok.open.sdk.auth;

/*
 * Stands in for the TikTok SDK's sign-in request (not served by a registry).
 */
public class AuthRequest {
    public final String clientKey;
    public final String scope;
    public final String redirectUri;
    public final String codeVerifier;
    public final boolean autoAuthDisabled;
    public final String state;
    public final String language;

    public AuthRequest(String clientKey, String scope, String redirectUri, String codeVerifier,
                       boolean autoAuthDisabled, String state, String language) {
        this.clientKey = clientKey;
        this.scope = scope;
        this.redirectUri = redirectUri;
        this.codeVerifier = codeVerifier;
        this.autoAuthDisabled = autoAuthDisabled;
        this.state = state;
        this.language = language;
    }
}
