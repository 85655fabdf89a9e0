/*
 * Declares how a session page builds and drives its bottom tab bar. The bar is configured from a
 * TabBarModel, edited tab by tab through int indexes, restyled, selected and badged, and its tab
 * taps are wired to an H5TabbarLayout.H5TabListener through onInflateTab.
 */
package com.alibaba.lightapp.runtime.ariver.view;

import android.view.ViewGroup;

import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarItemModel;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;

import dingtalk.alipay.mobile.nebula.view.H5TabbarLayout;

/** The tab bar at the bottom of a mini app's session page. */
public interface ITheOneSessionTabBarWrapper {
    /** Told when a tab's icon image has been loaded. */
    interface OnTabIconImageLoadedListener {
        void onImageLoaded();
    }

    void init(TabBarModel tabBarConfig);

    void createDefaultTabBar(int count);

    void addTabItem(int index, TabBarItemModel tabBarItemModel, boolean isSelected);

    void setTabBarItem(int index, TabBarModel tabBarConfig, TabBarItemModel tabBarItem);

    void removeTabItem(int index);

    void clearAllTabs();

    /**
     * selectedIndex is an Integer rather than an int, so a caller can pass null.
     */
    void changeTabBarStyle(TabBarModel tabBarConfig, Integer selectedIndex);

    void setSelectedIndex(int index);

    void setTabBadge(int index, String value, int color, int flash);

    void removeTabBadge(int index);

    /**
     * Answers whether an index can be passed to the index-based methods above.
     */
    boolean isIllegalIndex(int index);

    void onInflateTab(int selectedIndex, H5TabbarLayout.H5TabListener listener);

    void reset();

    ViewGroup getContent();
}
