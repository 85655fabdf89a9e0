/*
 * Stand-in for the UC web engine's WebView: here the system WebView does the work. The engine's
 * clients (WebViewClient, WebChromeClient) are system clients, and the over-scroll hook
 * coreOverScrollBy is called from the system's overScrollBy.
 */
package com.uc.webview.export;

import android.content.Context;
import com.uc.webview.export.extension.UCExtension;

public class WebView extends android.webkit.WebView {
    private final UCExtension mExtension = new UCExtension();

    public WebView(Context context) {
        super(context);
    }

    /** The engine's extension point (performance client and the like). */
    public UCExtension getUCExtension() {
        return mExtension;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return coreOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    public boolean coreOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }
}
