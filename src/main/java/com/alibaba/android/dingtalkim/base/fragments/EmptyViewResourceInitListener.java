package com.alibaba.android.dingtalkim.base.fragments;

/**
 * Handed to a conversation list with the position from which its empty view's resources are set.
 */
public interface EmptyViewResourceInitListener {
}
