package com.alibaba.lightapp.runtime.plugin.internal;

import com.laiwang.protocol.android.LWP;

import java.util.HashMap;
import java.util.Map;

/**
 * One request over the transport for a JS-API: execute() sends it to its URI and tells the
 * callback the response body (for a streamed request, as its last frame) or the error: "404"
 * when no server answers the URI, "500" when the server failed.
 */
public class JsapiLwpCall {

    private final String uri;
    private final String body;
    private final Map<String, String> headers;
    private final JsapiLwpRequestCallback callback;

    public JsapiLwpCall(String uri, String body, Map<String, String> headers, JsapiLwpRequestCallback callback) {
        this.uri = uri;
        this.body = body;
        this.headers = headers == null ? new HashMap<>() : headers;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        String response;
        try {
            response = LWP.request(uri, body, headers);
        } catch (UnsupportedOperationException e) {
            if (callback != null) {
                callback.onException("404", e.getMessage(), e);
            }
            return;
        } catch (Exception e) {
            if (callback != null) {
                callback.onException("500", String.valueOf(e.getMessage()), e);
            }
            return;
        }
        if (callback instanceof JsapiLwpStreamRequestCallback) {
            ((JsapiLwpStreamRequestCallback) callback).onLoadSuccess(response);
        } else if (callback != null) {
            callback.onLoadSuccess(response, new HashMap<>());
        }
    }
}
