package com.alibaba.android.dingtalk.videokit.base;

import java.io.InputStream;
import java.util.Map;

/**
 * An HTTP connection that the video player fetches through: open a url, then read the response.
 */
public interface ICustomHttpConnection {
    void open(String url, int timeout, String method, Map<String, String> headers);

    int getResponseCode();

    String getHeaderField(String name);

    InputStream getInputStream();

    void disconnect();

    Map<String, String> getResponseHeaders();
}
