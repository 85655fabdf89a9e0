package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager
import com.alibaba.wukong.im.Message
import unnamed.ConversationUtils2

/**
 * A tap on "rate" beside a voice row's text: opens the page that rates the text of the message.
 */
class AudioToTextRateListener(
    private val activity: Activity,
    private val manager: VoiceTranslateManager,
    private val message: Message
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ContactInterface.getInterfaceImpl().startPage(activity, ConversationUtils2.buildPageParams(manager, message))
    }
}
