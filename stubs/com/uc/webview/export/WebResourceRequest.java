/*
 * Stand-in for the UC web engine's WebResourceRequest: a request of the page, read from the
 * system's request.
 */
package com.uc.webview.export;

import android.net.Uri;

public class WebResourceRequest {
    private final android.webkit.WebResourceRequest mRequest;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        mRequest = request;
    }

    public Uri getUrl() {
        return mRequest.getUrl();
    }

    public String getMethod() {
        return mRequest.getMethod();
    }
}
