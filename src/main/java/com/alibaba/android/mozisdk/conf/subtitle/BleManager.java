package com.alibaba.android.mozisdk.conf.subtitle;

/** The recording badge linked to a conference, and who hears its voice print matches. */
public interface BleManager {
    void addVoicePrintResultObserver(SubtitleService.VoicePrintResultObserver observer);

    void removeVoicePrintResultObserver(SubtitleService.VoicePrintResultObserver observer);
}
