package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import com.alibaba.android.dingtalk.wave.card.WaveCardController

/**
 * The chat page's cards: the card engine that draws the card rows.
 */
interface ChatMsgCardService : IChatMsgService {
    val waveCardController: WaveCardController?
}
