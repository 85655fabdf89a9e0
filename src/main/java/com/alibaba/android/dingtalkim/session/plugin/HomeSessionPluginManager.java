package com.alibaba.android.dingtalkim.session.plugin;

import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.dingtalk.im.openservice.extensionpoint.EpSessionListWatermark;

import java.util.List;

/**
 * The plugins of the home screen's conversation list, found in the plugin registry as its config
 * allows: the watermark drawn over the list.
 */
public class HomeSessionPluginManager {

    /** Which plugins the list takes: by default, all that are registered. */
    public static class DefaultConfig {
        public boolean isWatermarkEnabled() {
            return true;
        }
    }

    private final DefaultConfig config;

    public HomeSessionPluginManager(DefaultConfig config) {
        this.config = config;
    }

    /** The first registered watermark, or null. */
    public EpSessionListWatermark getWatermark() {
        if (!config.isWatermarkEnabled()) {
            return null;
        }
        List<Class<? extends EpSessionListWatermark>> found = PluginRegistry.getInstance().findClasses(EpSessionListWatermark.class);
        return found.isEmpty() ? null : (EpSessionListWatermark) PluginRegistry.getInstance().getInstance(found.get(0));
    }
}
