package com.alibaba.android.teleconf.mozi.biz.minutes;

import android.app.Activity;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;

/**
 * Ties the minutes web page opened from a meeting to that meeting: it knows which page belongs to
 * the session while the page is open.
 */
public class ConfMinutesWebBridge {
    private Activity webActivity;

    /** The bridge of the session, made on first use; null without a session. */
    public static ConfMinutesWebBridge fromSession(IConfSession session) {
        if (session == null) {
            return null;
        }
        Object bridge = session.getLocalExtension().getObject("minutes_web_bridge");
        if (!(bridge instanceof ConfMinutesWebBridge)) {
            bridge = new ConfMinutesWebBridge();
            session.getLocalExtension().putObject("minutes_web_bridge", bridge);
        }
        return (ConfMinutesWebBridge) bridge;
    }

    public void onWebViewActivityCreate(Activity activity, WebViewWrapper webView, String dataFromActivity) {
        webActivity = activity;
    }

    public void onWebViewActivityDestroy(Activity activity) {
        if (webActivity == activity) {
            webActivity = null;
        }
    }

    public Activity getWebActivity() {
        return webActivity;
    }
}
