/*
 * Stand-in for the mini-app engine's offline resource: a file of an app package, by its address.
 */
package com.alibaba.ariver.engine.api.resources;

public class Resource {
    private final String url;
    private final byte[] bytes;

    public Resource(String url, byte[] bytes) {
        this.url = url;
        this.bytes = bytes;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public java.io.InputStream getStream() {
        return bytes == null ? null : new java.io.ByteArrayInputStream(bytes);
    }
}
