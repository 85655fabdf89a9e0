package com.alibaba.android.dingtalkim.session.v7.data;

/**
 * Told how far the conversation list has got in loading all its conversations.
 */
public interface AllDataLoadListener {
}
