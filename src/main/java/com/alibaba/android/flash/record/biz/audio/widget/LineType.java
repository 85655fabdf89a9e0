package com.alibaba.android.flash.record.biz.audio.widget;

/**
 * How the bars of a voice wave are drawn.
 */
public enum LineType {
    ROUND_CORNER_GRAPH
}
