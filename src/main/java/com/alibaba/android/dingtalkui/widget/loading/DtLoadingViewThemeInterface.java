package com.alibaba.android.dingtalkui.widget.loading;

/**
 * The look of a loading spinner: its size in pixels and its colour.
 */
public interface DtLoadingViewThemeInterface {
    int getLoadingViewSize();

    int getPaintColor();
}
