package com.alibaba.android.dingtalkim.session.header;

/**
 * Manages the header panels above the conversation list.
 */
public interface ISessionHeaderManager {
}
