package com.alibaba.dingtalk.gaea.config;

/**
 * 修改一项配置后的结果
 */
public interface ConfigUpdateResultListener {
    void onSuccess();

    void onFail(String errCode, String errMsg);
}
