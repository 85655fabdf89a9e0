package com.alibaba.dingtalk.dingtalkframework.impl.config;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;

/**
 * A container or plugin that carries the raw config its slots are read from.
 */
public interface RawConfigHolder {
    RawConfig getRawConfig();

    void setRawConfig(RawConfig rawConfig);
}
