package com.alibaba.android.flash.voice;

/** Told when the user's voice print switch or recorded voice print changes. */
public interface FlashVoicePrintSettingListener {
    void onVoiceSwitchChanged(boolean enable);

    void onHasRecordChanged(boolean hasRecord);

    /** Recording the voice print failed. */
    default void onVoiceRecordFailed() {
    }
}
