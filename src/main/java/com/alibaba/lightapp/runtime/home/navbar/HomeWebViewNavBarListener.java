/*
 * Declares the calls a navigation presenter can make on a home web-view header to change the title
 * and subtitle, the title drop list and red dot, the more menu, indexed option menus, and search.
 */
package com.alibaba.lightapp.runtime.home.navbar;

import android.graphics.drawable.Drawable;

import java.util.List;

import unnamed.TitleDropItem;

/**
 * HomeWebViewXHeader implements this as an anonymous class, and most of its methods there are
 * empty.
 */
public interface HomeWebViewNavBarListener {
    void resetTitleClickEvent(boolean enable);

    void setActionBarVisibilty(boolean visible);

    void setMoreMenuIcon(int resId);

    void setMoreMenuText(String text);

    void setMoreMenuDisable(boolean disable);

    void setMoreMenuVisibility(int visibility);

    void setMoreMenuTag(int key, Object tag);

    void hideMoreMenuRedView();

    void setOptionMenuIcon(int index, final int resId);

    void setOptionMenuIcon(int index, String menuID);

    void setOptionMenuTextColor(int color);

    void setOptionMenuBackground(Drawable background);

    void setOptionMenuBackgroundResource(int resId);

    void setOptionMenuTag(int index, int key, Object tag);

    void setOptionMenuText(int index, String text);

    void hideOptionMenuRedView(int index);

    /**
     * Two overloads exist, one by index alone and one with an explicit visibility, so implementers
     * must provide both.
     */
    void setOptionMenuVisibility(int index);

    void setOptionMenuVisibility(int index, int visibility);

    void setOptionMenuRedView(int index, int pointStyle, String text);

    void setTitle(String title);

    void updateSubTitle(String subTitle, String hint, boolean isHTML);

    void updateTitleRightIcon(boolean enable, final int iconType, final String iconUrl, final List<String> optionIds);

    void showTitleDropList(final List<TitleDropItem> titleDropItems);

    void updateRedDotBesideTitle(boolean show);

    void setSearch();
}
