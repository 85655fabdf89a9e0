package com.alibaba.android.rimet.biz.home.v2;

import android.app.Activity;

import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.launcherbase.home.IHomeDrawerProvider;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

/**
 * The home module's implementation of {@link MainModuleInterface}: the home screen hands out its
 * side drawer; the other members keep their defaults.
 */
public class HomeMainModuleImpl extends MainModuleInterface {

    /** The drawer of the home screen on top, or null when the top screen has none. */
    @Override
    public IHomeDrawerProvider getHomeDrawerProvider() {
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact(LifecycleMonitor.LIFECYCLE_ARTIFACT);
        Activity top = monitor == null ? null : monitor.getForegroundTopActivity();
        return top instanceof IHomeDrawerProvider ? (IHomeDrawerProvider) top : null;
    }
}
