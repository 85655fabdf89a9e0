package com.alibaba.android.dingtalkbase.skin;

/**
 * A skin of the app (its id; "default" is the app's own look), the version of its resources and
 * the colour of its highlighted tab icons (0 for none).
 */
public class SkinItem {
    public String id;
    public int version;
    public int iconColor;
}
