package com.alibaba.android.dingtalk.circle.profession.widget;

/** The profession circle's grid of a post's images. */
public class ProfessionCircleFeedImageView {
    /** The gap between two images of the grid, in pixels. */
    public static final int IMAGE_SPACING = 10;
}
