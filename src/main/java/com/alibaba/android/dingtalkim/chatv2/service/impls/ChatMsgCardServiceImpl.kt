package com.alibaba.android.dingtalkim.chatv2.service.impls

import com.alibaba.android.dingtalk.wave.card.WaveCardController
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgCardService
import unnamed.AbstractChatMsgService

/**
 * One card engine per chat page, made when the page first asks for it.
 */
class ChatMsgCardServiceImpl : AbstractChatMsgService(), ChatMsgCardService {

    override val waveCardController: WaveCardController by lazy { WaveCardController() }

    override fun getServiceName(): String = "ChatMsgCardServiceImpl"
}
