package com.alibaba.android.rimet.tab.widgetv2;

/**
 * Told when a tab app's seat is tapped, double-tapped or long-pressed.
 */
public interface OnTabAppClickListener {
    void onClick(String appId);

    void onDoubleClick(String appId);

    void onLongPress(String appId);
}
