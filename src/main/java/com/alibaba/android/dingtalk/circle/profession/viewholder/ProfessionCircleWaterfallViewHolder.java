package com.alibaba.android.dingtalk.circle.profession.viewholder;

/** The profession circle's two-column waterfall item. */
public class ProfessionCircleWaterfallViewHolder {
    /** The gap around and between the two columns, in pixels. */
    public static final int ITEM_SPACING = 10;
}
