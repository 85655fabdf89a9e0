/*
 * Stand-in for the IM SDK's constants (com.alibaba.wukong.WKConstants): the server environments.
 */
package com.alibaba.wukong;

public final class WKConstants {
    private WKConstants() {
    }

    public enum Environment {
        ONLINE,
        PRERELEASE
    }
}
