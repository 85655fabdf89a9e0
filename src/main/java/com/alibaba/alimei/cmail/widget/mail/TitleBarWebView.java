package com.alibaba.alimei.cmail.widget.mail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.alimei.cmail.widget.webview.APWebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.BaseWebViewClient;
import unnamed.ContentStyleConfig;
import unnamed.TitleBarCallback;

/**
 * The mail body's web view with the mail header above the page and the attachment bar below it.
 * The page reaches it as the script object it is added under (image taps, messages from the page).
 */
public class TitleBarWebView extends APWebView {

    private View titleBar;
    private View footerBar;
    private TitleBarCallback callback;

    public TitleBarWebView(Context context) {
        super(context);
    }

    public TitleBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the header above the page (null takes it away). */
    public void setEmbeddedTitleBarCompat(View view) {
        if (titleBar != null) {
            removeView(titleBar);
        }
        titleBar = view;
        if (view != null) {
            detach(view);
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Puts the bar below the page (null takes it away). */
    public void setEmbeddedFooterBar(View view) {
        if (footerBar != null) {
            removeView(footerBar);
        }
        footerBar = view;
        if (view != null) {
            detach(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setOnTitleBarWebView(TitleBarCallback callback) {
        this.callback = callback;
    }

    /** The page's own load ends are told to the callback too, after the client. */
    @Override
    public void setWebViewClient(final BaseWebViewClient client) {
        super.setWebViewClient(client);
        if (client == null) {
            return;
        }
        final WebViewClient inner = webView.getWebViewClient();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return inner.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                inner.onPageFinished(view, url);
                if (callback != null) {
                    callback.onLoadFinish(true);
                }
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                if (callback != null) {
                    callback.onGlobalScale(newScale);
                }
            }
        });
    }

    /**
     * Shows a mail body: the html when there is one, else the plain text; sized to the screen
     * width and font size of the style. Images tell the callback when tapped.
     */
    public void loadHtml(String text, String html, ContentStyleConfig style) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // the page is built off the main thread; the web view takes it on the main thread
            new Handler(Looper.getMainLooper()).post(() -> loadHtml(text, html, style));
            return;
        }
        String body = !TextUtils.isEmpty(html) ? html
                : TextUtils.htmlEncode(text == null ? "" : text).replace("\n", "<br>");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\">");
        page.append("<meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'nonce-").append(nonce)
                .append("'; object-src 'none'; frame-src 'none'\">");
        page.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
        page.append("<style>body{word-wrap:break-word;margin:0 16px;");
        if (style != null && style.fontSize > 0) {
            page.append(String.format(Locale.US, "font-size:%.1fpx;", style.fontSize));
        }
        if (style != null && style.contentWidth > 0) {
            page.append(String.format(Locale.US, "max-width:%.0fpx;", style.contentWidth));
        }
        page.append("}img{max-width:100%;}</style></head><body>").append(body);
        page.append("<script nonce=\"").append(nonce).append("\">")
                .append("(function(){var imgs=document.getElementsByTagName('img');var urls=[];")
                .append("for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);imgs[i].onclick=function(e){")
                .append("App.onImageClick(e.target.src,JSON.stringify(urls));};}})();</script>");
        page.append("</body></html>");
        loadDataWithBaseURL(null, page.toString(), "text/html", "utf-8", null);
    }

    /** Points the body's images of content id {@code cid} at their file, once it is loaded. */
    public void refreshInlineImage(String cid, String uri) {
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(uri)) {
            return;
        }
        evaluateJavascript("(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){if(imgs[i].getAttribute('src')==" + JSONObject.quote("cid:" + cid)
                + "){imgs[i].src=" + JSONObject.quote(uri) + ";}}})();", null);
    }

    public void smoothToTop() {
        webView.pageUp(true);
    }

    public void smoothToBottom() {
        webView.pageDown(true);
    }

    /** Lays the bar below the page out again (its content changed). */
    public void p() {
        if (footerBar != null) {
            footerBar.setTranslationY(0.0F);
            footerBar.requestLayout();
        }
    }

    /** Moves the bar below the page by {@code offset} pixels. */
    public void q(float offset) {
        if (footerBar != null) {
            footerBar.setTranslationY(offset);
        }
    }

    /** From the page: an image tapped, with the page's images in order (a JSON array). */
    @JavascriptInterface
    public void onImageClick(String url, String images) {
        if (callback == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(images);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            list.add(url);
        }
        final List<String> imageList = list;
        post(() -> callback.onImageClick(url, imageList));
    }

    /** From the page: a message for the app. */
    @JavascriptInterface
    public void callNative(String action, String message) {
        if (callback != null) {
            post(() -> callback.onJsCallNative(action, message));
        }
    }

    /** From the page: the answer to a script the app ran. */
    @JavascriptInterface
    public void callbackNative(String action, String message) {
        if (callback != null) {
            post(() -> callback.onJsCallbackNative(action, message));
        }
    }
}
