package com.alibaba.dingtalk.dingtalkframework.api.plugin;

/**
 * How the plugin registry hands out a plugin: one shared instance, or a new one on each request.
 */
public enum PluginCacheType {
    CACHE,
    NO_CACHE
}
