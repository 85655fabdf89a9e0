package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import com.alibaba.android.dingtalkim.models.VoiceTranslateManager;

/** The chat page's voice-to-text service. */
public interface ChatMsgTranslateService extends IChatMsgService {
    VoiceTranslateManager getVoiceTranslateManager();

    /** Shows the page's translation view. */
    void showTranslateView();
}
