/*
 * Carries the builder's scopes and nonce as given; unlike the LINE SDK, there are no bot-prompt or
 * UI-locale options.
 */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.List;

/*
 * Stands in for the LINE SDK's sign-in parameters: the scopes asked for and the nonce.
 */
public class LineAuthenticationParams {
    private final List<Scope> scopes;
    private final String nonce;

    LineAuthenticationParams(List<Scope> scopes, String nonce) {
        this.scopes = scopes;
        this.nonce = nonce;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public String getNonce() {
        return nonce;
    }

    public static class Builder {
        private List<Scope> scopes;
        private String nonce;

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder nonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes, nonce);
        }
    }
}
