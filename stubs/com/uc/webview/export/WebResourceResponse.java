/*
 * Stand-in for the UC web engine's WebResourceResponse: a response that the page gets instead of
 * the network's, or the network's response of a failed request.
 */
package com.uc.webview.export;

import java.io.InputStream;

public class WebResourceResponse {
    private final android.webkit.WebResourceResponse mResponse;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        mResponse = new android.webkit.WebResourceResponse(mimeType, encoding, data);
    }

    private WebResourceResponse(android.webkit.WebResourceResponse response) {
        mResponse = response;
    }

    static WebResourceResponse of(android.webkit.WebResourceResponse response) {
        return response == null ? null : new WebResourceResponse(response);
    }

    android.webkit.WebResourceResponse toSystem() {
        return mResponse;
    }

    public int getStatusCode() {
        return mResponse.getStatusCode();
    }
}
