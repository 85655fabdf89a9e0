package com.alibaba.android.dingtalk.search.base;

/**
 * The filter bar of the message search, which shows how many messages were found.
 */
public interface IMsgSearchFilterView {
    void setResultCount(int count);
}
