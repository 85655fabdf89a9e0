package com.alibaba.lightapp.runtime.home.navbar;

/** How a navigation bar's menu was set: as actions ("navActions" events) or as a menu ("navMenu"). */
public enum NavBarConstants$MenuAction {
    SetAction, SetMenu
}
