/*
 * Stand-in for the security SDK's watched URL calls: each does what the plain call does.
 */
package com.alibaba.wireless.security.aopsdk.replace.java.net;

import java.io.IOException;
import java.net.URLConnection;

public final class URL {
    private URL() {
    }

    public static URLConnection openConnection(java.net.URL url) throws IOException {
        return url.openConnection();
    }
}
