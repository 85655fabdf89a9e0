package unnamed

import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgTranslateService
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager

/**
 * A voice message's row, with the text the page's voice-to-text service made of it.
 */
class VoiceViewModel(param: MsgParam) : UserMsgViewModel(param) {
    /** The text of the voice and where it stands; null when the page has no voice-to-text service. */
    fun getTranslateInfo(): VoiceTranslateManager.TranslateInfo? =
        chatContext().getService(ChatMsgTranslateService::class.java)?.voiceTranslateManager?.getTranslateInfo(message)
}
