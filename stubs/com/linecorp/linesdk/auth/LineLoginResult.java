package com.linecorp.linesdk.auth;

/*
 * Stands in for the LINE SDK's sign-in result. The stand-in signs nobody in, so every result
 * says "not signed in".
 */
public class LineLoginResult {
    public static final String NOT_SIGNED_IN = "not signed in";

    public boolean isSuccess() {
        return false;
    }

    public String getErrorMessage() {
        return NOT_SIGNED_IN;
    }
}
