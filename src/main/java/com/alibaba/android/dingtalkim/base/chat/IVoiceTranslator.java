package com.alibaba.android.dingtalkim.base.chat;

import com.alibaba.wukong.im.Message;

/** Turns voice messages into text. */
public interface IVoiceTranslator {
    /** Told whenever the text of a voice message changes state. */
    interface VoiceTranslateEventListener {
        void onChangeEvent(Message message);
    }
}
