package com.alibaba.android.dingtalkbase.tools;

/**
 * One entry of a popup menu: its id (what the entry does), its icon, its title and the object it
 * carries.
 */
public class MenuObject {
    public final int id;
    public final int icon;
    public final String title;
    public final Object data;

    public MenuObject(int id, int icon, String title, Object data) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.data = data;
    }
}
