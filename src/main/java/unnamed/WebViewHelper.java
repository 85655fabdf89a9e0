package unnamed;

import android.app.Activity;

import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView;
import com.alibaba.alimei.cmail.widget.webview.APWebView;

/**
 * Holds the web view that shows a mail of one sender while the page renders it, and tells the log
 * when that mail's page finished loading.
 */
public class WebViewHelper {

    private final String senderAddress;
    private TitleBarWebView webView;
    private long preparedAt;

    public WebViewHelper(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public void prepare(TitleBarWebView webView, Activity activity) {
        this.webView = webView;
        this.preparedAt = System.currentTimeMillis();
    }

    public void onPageFinished(APWebView view) {
        if (view != null && view == webView) {
            MailLog.info("WebViewHelper", "mail of ", senderAddress, " shown in ",
                    System.currentTimeMillis() - preparedAt, " ms");
        }
    }

    public void release() {
        webView = null;
    }
}
