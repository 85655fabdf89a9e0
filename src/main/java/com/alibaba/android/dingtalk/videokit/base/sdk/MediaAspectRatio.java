package com.alibaba.android.dingtalk.videokit.base.sdk;

/** How a video fills its view: whole inside it (fit center), or filling it, cut at the edges (center crop). */
public enum MediaAspectRatio {
    DW_FIT_CENTER,
    DW_CENTER_CROP
}
