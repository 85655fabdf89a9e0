/*
 * Routes a page's load, error, title and address events to an IWebViewCallback.
 * setIWebViewListener installs a new WebViewClient and WebChromeClient, which replace any set
 * earlier. The client's failed flag ties onReceivedError to the next onPageFinished, so a page
 * whose main frame failed reports only its error and not a finish. Each page start clears the flag
 * again.
 */
package com.alibaba.lightapp.runtime.webview;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.lightapp.runtime.view.RuntimeWebViewLayout;

import org.json.JSONException;
import org.json.JSONObject;

/** A runtime web view that reports its page's load, title and address to a listener. */
public class AvailableRimetWebView extends RimetWebView {

    public AvailableRimetWebView(Context context) {
        super(context);
    }

    public void setIWebViewListener(final RuntimeWebViewLayout.IWebViewCallback listener) {
        setWebViewClient(new WebViewClient() {
            // Shared by the three callbacks of this client; it starts false.
            private boolean failed;

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                failed = false;
                listener.changeUrl(url, null);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of sub-resources such as images are skipped, so they neither mark the
                // page failed nor reach the listener.
                if (!request.isForMainFrame()) {
                    return;
                }
                failed = true;
                JSONObject data = new JSONObject();
                // If a put fails, the exception is swallowed and the error is still reported, with
                // whatever data was added.
                try {
                    data.put("errorCode", error.getErrorCode());
                    data.put("errorMessage", String.valueOf(error.getDescription()));
                } catch (JSONException ignored) {
                }
                listener.onPageStatusChanged("pageError", request.getUrl().toString(), -1, data);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A finish is reported with status 1 only when no main-frame error came since the
                // last page start.
                if (!failed) {
                    listener.onPageStatusChanged("pageFinished", url, 1, null);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.changeTitle(title, null);
            }
        });
    }
}
