package com.alibaba.android.rimet.biz.home.v2.widget;

/**
 * A row of sub tabs, which selects the tab at a position.
 */
public interface ISubTabLayout {
    void setSelect(int position);
}
