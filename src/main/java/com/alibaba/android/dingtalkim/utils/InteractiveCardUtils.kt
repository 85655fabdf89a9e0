package com.alibaba.android.dingtalkim.utils

import com.alibaba.wukong.im.Message

/**
 * What the chat keeps of a card message's card: the height it last took (in its local extras, 0
 * while unknown).
 */
object InteractiveCardUtils {

    @JvmStatic
    fun getCardHeight(message: Message?): Float =
        message?.localExtras()?.get("card_height")?.trim()?.toFloatOrNull() ?: 0f
}
