package com.alibaba.android.dingtalkim.base.fragments;

/**
 * Told how far the conversation list's scrolling frame is scrolled.
 */
public interface ISessionListPageScrollListener {
    void onScrollChange(int scrollX, int scrollY);
}
