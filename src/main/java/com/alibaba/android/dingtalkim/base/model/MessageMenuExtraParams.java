package com.alibaba.android.dingtalkim.base.model;

/**
 * What a message's long-press menu offers beyond its entries.
 */
public class MessageMenuExtraParams {
    /** The menu shows a row of recently used emotions, so it needs more height. */
    public boolean isRecentEmotionEnable;
}
