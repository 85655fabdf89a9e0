/*
 * Stand-in for the mini-app container engine's web view: the system web view, which is its own view.
 */
package dingtalk.alipay.mobile.nebulacore.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class H5WebView extends WebView {
    public H5WebView(Context context) {
        super(context);
    }

    public View getView() {
        return this;
    }
}
