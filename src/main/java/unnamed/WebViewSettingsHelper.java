package unnamed;

import android.webkit.WebSettings;

import com.alibaba.alimei.cmail.widget.webview.APWebView;

/** The settings every mail preview web view gets: no zoom, no saved form data, no file access. */
public class WebViewSettingsHelper {

    public static final WebViewSettingsHelper instance = new WebViewSettingsHelper();

    public void setupSettings(APWebView webView) {
        WebSettings settings = webView.getWebView().getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(false);
    }
}
