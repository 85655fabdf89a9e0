package com.alibaba.android.flash.voice;

import unnamed.VoicePrintManager;

/** A page that holds the voice print controller its child pages share. */
public interface IFlashVoicePrintFragment {
    VoicePrintManager getVoicePrint();
}
