package com.alibaba.android.dingtalk.openapi.user.model;

/**
 * What a settings entry shows: its title, the description of its action and its icon-font glyph
 * (null for none).
 */
public class SettingMenuObject {
    public String title;
    public String actionTitle;
    public String iconfont;
}
