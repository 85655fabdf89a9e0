package com.alibaba.android.dingtalkim.mgr.emotion.fragment;

/**
 * Told when the set of text emotions changed.
 */
public interface TextEmotionChangeListener {
    void onChanged();
}
