package com.alibaba.android.flash.record;

/**
 * The states of a minutes recording, in the order it passes through them.
 */
public enum FlashRecordState {
    Creating,
    Running,
    Paused,
    Ended
}
