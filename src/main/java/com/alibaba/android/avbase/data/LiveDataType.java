package com.alibaba.android.avbase.data;

/**
 * The kinds of data a live room hands to its listeners. The app's live rooms name no kind yet;
 * the live module adds its kinds here.
 */
public enum LiveDataType {
}
