package com.alibaba.android.dingtalkim.mdrender.layout;

/** How a picture's address is made: FIXED_URL keeps the address of its media as it is. */
public enum ImageStyle {
    FIXED_URL
}
