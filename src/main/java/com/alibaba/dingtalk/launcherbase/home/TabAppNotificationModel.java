package com.alibaba.dingtalk.launcherbase.home;

/**
 * The badge of a tab app: a red dot, a count, or a "new" mark.
 */
public class TabAppNotificationModel {
    public enum TYPE {
        DOT,
        NUM,
        NEW
    }

    /** The count, for a {@link TYPE#NUM} badge. */
    public int a;
    /** The kind of badge. */
    public TYPE c;

    public TabAppNotificationModel(TYPE type, int count) {
        this.c = type;
        this.a = count;
    }
}
