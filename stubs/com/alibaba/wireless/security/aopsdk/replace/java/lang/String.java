package com.alibaba.wireless.security.aopsdk.replace.java.lang;

/**
 * Stands in for the security SDK's watched string calls: each does what the plain call does.
 */
public final class String {
    private String() {
    }

    public static java.lang.String toLowerCase(java.lang.String s) {
        return s.toLowerCase();
    }
}
