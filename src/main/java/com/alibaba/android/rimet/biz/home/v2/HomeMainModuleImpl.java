package com.alibaba.android.rimet.biz.home.v2;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.launcherbase.home.IHomeDrawerProvider;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import unnamed.ChatNavigator;

/**
 * The home module's implementation of {@link MainModuleInterface}: the home screen hands out its
 * side drawer, and an address opens its page; the other members keep their defaults.
 */
public class HomeMainModuleImpl extends MainModuleInterface {

    /** The drawer of the home screen on top, or null when the top screen has none. */
    @Override
    public IHomeDrawerProvider getHomeDrawerProvider() {
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact(LifecycleMonitor.LIFECYCLE_ARTIFACT);
        Activity top = monitor == null ? null : monitor.getForegroundTopActivity();
        return top instanceof IHomeDrawerProvider ? (IHomeDrawerProvider) top : null;
    }

    /** Opens the page of an address: an app page, or a web address no page answers in the app's web page. */
    @Override
    public void openUri(Activity activity, Uri uri, Object intent) {
        if (uri != null) {
            ChatNavigator.openUrl(activity, uri.toString());
        }
    }
}
