package com.alibaba.android.dingtalk.plugin.biz;

/**
 * The business a plugin serves, told by a code (for a conversation: "payGroup", "education", ...);
 * null when it serves none in particular.
 */
public interface BizCode {
    String getCode();
}
