package com.alibaba.android.flash.record;

import androidx.annotation.NonNull;

/**
 * Hears each change of a minutes recording's state.
 */
public interface IFlashRecordStateListener {
    void onStateChange(@NonNull FlashRecordState oldState, @NonNull FlashRecordState newState);
}
