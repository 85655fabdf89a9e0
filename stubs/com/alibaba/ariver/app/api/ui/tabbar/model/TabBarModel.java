/*
 * Stand-in for the mini-app engine's tab bar config: its colours and whether it follows the
 * font size setting.
 */
package com.alibaba.ariver.app.api.ui.tabbar.model;

public class TabBarModel {
    public Integer textColor;
    public Integer selectedColor;
    public long backgroundColor;
    public boolean fontSizeSettingFitable;

    public Integer getTextColor() { return textColor; }
    public Integer getSelectedColor() { return selectedColor; }
    public long getBackgroundColor() { return backgroundColor; }
    public boolean isFontSizeSettingFitable() { return fontSizeSettingFitable; }
}
