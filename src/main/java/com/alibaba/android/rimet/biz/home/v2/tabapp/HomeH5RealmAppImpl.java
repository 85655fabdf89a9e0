package com.alibaba.android.rimet.biz.home.v2.tabapp;

import androidx.fragment.app.Fragment;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;

import unnamed.HomeTabAppBase;

/**
 * A tab app whose page is a web page of the organisation's realm: its address (with the tab
 * parameters) opens in the web container inside the home screen.
 */
@RegisterPlugin(value = "home_h5_tabApp", cacheType = PluginCacheType.NO_CACHE)
public class HomeH5RealmAppImpl extends HomeTabAppBase {
    @Override
    public Fragment createFragment(String url, Object arg) {
        return LightAppRuntimeReverseInterface.getInterfaceImpl().createHomeH5Fragment(
                url != null ? url : getUrlWithTabParams(), arg);
    }
}
