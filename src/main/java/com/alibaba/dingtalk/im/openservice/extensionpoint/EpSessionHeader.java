package com.alibaba.dingtalk.im.openservice.extensionpoint;

/**
 * Extension point: a header panel that a module puts above the conversation list.
 */
public interface EpSessionHeader {
}
