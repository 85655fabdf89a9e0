package com.alibaba.android.teleconf.mozi.panel.control.common;

/** Where a menu's chooser shows: as a dialog (the default), a panel at the top bar, or at the bottom. */
public enum MenuShowType {
    DEFAULT,
    TOP,
    BOTTOM
}
