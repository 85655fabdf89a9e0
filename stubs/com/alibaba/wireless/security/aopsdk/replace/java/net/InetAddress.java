/*
 * Stand-in for the security SDK's watched InetAddress calls: each does what the plain call does.
 */
package com.alibaba.wireless.security.aopsdk.replace.java.net;

public final class InetAddress {
    private InetAddress() {
    }

    public static String getHostAddress(java.net.InetAddress address) {
        return address.getHostAddress();
    }
}
