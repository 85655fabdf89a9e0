package unnamed

import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgTranslateService
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager

/**
 * An encrypted voice message's row, with the text the page's voice-to-text service made of it.
 */
class EncryptedAudioViewModel(param: MsgParam) : UserMsgViewModel(param) {
    fun getTranslateResult(): VoiceTranslateManager.TranslateResult? =
        chatContext().getService(ChatMsgTranslateService::class.java)?.voiceTranslateManager?.getTranslateResult(message)
}
