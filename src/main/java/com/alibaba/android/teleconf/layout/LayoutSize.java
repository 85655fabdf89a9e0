package com.alibaba.android.teleconf.layout;

/** How much room the meeting screen has: a phone's, or a tablet's whole screen. */
public enum LayoutSize {
    Phone,
    PadFull
}
