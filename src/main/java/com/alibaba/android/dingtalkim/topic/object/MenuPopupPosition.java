package com.alibaba.android.dingtalkim.topic.object;

/**
 * Where a popup menu's anchor sits in the window: its top-left corner and its size, in pixels.
 */
public class MenuPopupPosition {
    public float xoffset;
    public float yoffset;
    public float anchorWidth;
    public float anchorHeight;
}
