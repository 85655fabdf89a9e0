package com.alibaba.android.dingtalkbase.skin;

/**
 * A skin of the app (its id; "default" is the app's own look) and the version of its resources.
 */
public class SkinItem {
    public String id;
    public int version;
}
