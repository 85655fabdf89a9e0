package com.alibaba.android.dingtalkbase.widgets;

/** Hears of the scrolling of a page's list. */
public interface OnListScrollListener {
}
