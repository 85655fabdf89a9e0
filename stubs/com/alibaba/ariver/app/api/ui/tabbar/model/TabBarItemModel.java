/*
 * Stand-in for the mini-app engine's tab of the tab bar: its tag, title (and its languages), icons
 * and colours.
 */
package com.alibaba.ariver.app.api.ui.tabbar.model;

public class TabBarItemModel {
    public String tag;
    public String name;
    public TabBarLocaleItem nameLocale;
    public String icon;
    public String activeIcon;
    public Integer textColor;
    public Integer selectedColor;

    public String getTag() { return tag; }
    public String getName() { return name; }
    public TabBarLocaleItem getNameLocale() { return nameLocale; }
    public String getIcon() { return icon; }
    public String getActiveIcon() { return activeIcon; }
    public Integer getTextColor() { return textColor; }
    public Integer getSelectedColor() { return selectedColor; }
}
