package com.linecorp.linesdk;

/*
 * Stands in for the LINE SDK's permission scopes (LINE login is not served by a registry).
 */
public class Scope {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");

    private final String code;

    public Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
