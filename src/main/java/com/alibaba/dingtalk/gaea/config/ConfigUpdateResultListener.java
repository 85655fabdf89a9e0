package com.alibaba.dingtalk.gaea.config;

/**
 * The answer to a config update: it was stored, or it failed with a code and reason.
 */
public interface ConfigUpdateResultListener {
    void onSuccess();

    void onFail(String code, String reason);
}
