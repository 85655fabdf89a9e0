package com.alibaba.android.dingtalkbase.widgets.guide;

/** Where a guide bubble stands against the view it points at. */
public enum GuidePosition {
    UP, DOWN
}
