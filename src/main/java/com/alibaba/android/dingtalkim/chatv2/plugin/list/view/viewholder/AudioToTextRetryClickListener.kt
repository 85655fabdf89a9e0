package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.translate.TranslateBizType

/**
 * A tap on the text tip of a voice row: asks for its text again.
 */
class AudioToTextRetryClickListener(
    private val activity: Activity,
    private val manager: VoiceTranslateManager,
    private val message: Message
) : View.OnClickListener {
    override fun onClick(v: View?) {
        manager.translateVoice(message, 0, true, TranslateBizType.MANUAL_AUTO)
    }
}
