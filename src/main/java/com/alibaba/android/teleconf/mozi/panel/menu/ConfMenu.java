package com.alibaba.android.teleconf.mozi.panel.menu;

/** The menus of the meeting's control panel. */
public final class ConfMenu {
    private ConfMenu() {
    }

    /** A menu: what its item does. */
    public enum Menu {
        /** The meeting calls the user's phone to carry the meeting's sound. */
        CallMe,
        /** The arrangement of the members' pictures. */
        SwitchLayout
    }
}
