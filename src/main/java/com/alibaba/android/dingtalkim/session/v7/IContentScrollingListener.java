package com.alibaba.android.dingtalkim.session.v7;

/**
 * Told when a page of the conversation list starts or stops scrolling.
 */
public interface IContentScrollingListener {
    void onContentScrolling(boolean isScrolling);
}
