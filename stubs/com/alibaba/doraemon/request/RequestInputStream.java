/*
 * Stand-in for the app framework's RequestInputStream: a response body held in memory.
 */
package com.alibaba.doraemon.request;

import java.io.ByteArrayInputStream;

public class RequestInputStream extends ByteArrayInputStream {
    public RequestInputStream(byte[] body) {
        super(body);
    }

    public int length() {
        return buf.length;
    }

    public byte[] toBytes() {
        return buf.clone();
    }
}
