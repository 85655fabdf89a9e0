package com.alibaba.android.dingtalkim.onebox;

/** Which way the one-box's to-do list reads more: pulled from the top for earlier items. */
public enum LoadMoreDataType {
    PULL_FROM_UP
}
