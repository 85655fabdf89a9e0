package unnamed;

import android.app.Activity;
import android.webkit.WebSettings;

import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView;
import com.alibaba.alimei.cmail.widget.webview.APWebView;

/**
 * How the body of a mail of one sender is rendered: the page's images load only once the page
 * itself has loaded (so the text shows first).
 */
public class HtmlRenderHelper {

    private final String senderAddress;

    public HtmlRenderHelper(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public void apply(TitleBarWebView webView, Activity activity) {
        WebSettings settings = webView.getWebView().getSettings();
        settings.setBlockNetworkImage(true);
    }

    public void onPageFinished(APWebView view) {
        view.getWebView().getSettings().setBlockNetworkImage(false);
    }
}
