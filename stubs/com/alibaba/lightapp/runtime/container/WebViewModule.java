/*
 * Stand-in for the mini-app container's web view module (outside code): the implementation of
 * WebViewInterface in the registry table. It opens a web address in the container's common web
 * page (WebPageActivity); the extra (a title) is handed on with it.
 */
package com.alibaba.lightapp.runtime.container;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;

public class WebViewModule extends WebViewInterface {

    @Override
    public void openUrl(Context context, String url, Object extra) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebPageActivity.class).putExtra(WebPageActivity.EXTRA_URL, url);
        if (extra instanceof String) {
            intent.putExtra(WebPageActivity.EXTRA_TITLE, (String) extra);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void b(Context context, String url, String extra) {
        openUrl(context, url, extra);
    }
}
