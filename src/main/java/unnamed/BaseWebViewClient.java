package unnamed;

import com.alibaba.alimei.cmail.widget.webview.APWebView;

/** What a page of an {@link APWebView} tells: a link tapped, the page started and finished. */
public class BaseWebViewClient {

    /** Whether the link was handled here (the web view then does not follow it). */
    public boolean shouldOverrideUrlLoading(APWebView webView, String url) {
        return false;
    }

    public void onPageStarted(APWebView webView, String url) {
    }

    public void onPageFinished(APWebView webView, String url) {
    }
}
