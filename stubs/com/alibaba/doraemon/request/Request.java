/*
 * Stand-in for the app framework's HTTP request artifact: set up with URL, method (0 GET, 1 POST),
 * headers, body, priority and receiver, then start() sends it on a background thread with
 * HttpURLConnection and hands the Response to the receiver. No URL rewriter is installed.
 */
package com.alibaba.doraemon.request;

import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.threadpool.Thread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class Request {
    public static final String REQUEST_ARTIFACT = "REQUEST";
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private String url;
    private int method = METHOD_GET;
    private boolean cacheable;
    private Priority priority = Priority.NORMAL;
    private final Map<String, String> headers = new HashMap<>();
    private byte[] body;
    private ResponseReceiver receiver;

    public void setRequestUrl(String url) {
        this.url = url;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setRequestHeaders(Map<String, String> headers) {
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public void setRequestBody(byte[] body) {
        this.body = body;
    }

    public void setResponseReceiver(ResponseReceiver receiver) {
        this.receiver = receiver;
    }

    public UrlRewriter getUrlRewriter() {
        return null;
    }

    public void start() {
        Thread thread = new Thread();
        thread.setPriority(priority);
        thread.start(this::send);
    }

    private void send() {
        if (receiver != null) {
            receiver.onRequestStarted(this);
        }
        Response response;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == METHOD_POST ? "POST" : "GET");
            connection.setUseCaches(cacheable);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (method == METHOD_POST && body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            long total = connection.getContentLengthLong();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = stream.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                        if (receiver != null) {
                            receiver.onProgressChange(this, bytes.size(), total);
                        }
                    }
                }
            }
            response = new Response(status, new RequestInputStream(bytes.toByteArray()), null);
        } catch (IOException | RuntimeException e) {
            response = new Response(-1, null, String.valueOf(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (receiver != null) {
            receiver.onRequestFinsh(this, response);
        }
    }
}
