package com.alibaba.android.dingtalkim.nav.biz.safe

import android.os.Bundle
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * The safety settings of a chat: a confidential conversation forbids screenshots of its chat
 * window and of the pictures previewed from it.
 */
object ChatSafeFeatureManager {

    @JvmStatic
    fun forbiddenChatWindowScreenshot(conversation: Conversation?): Boolean =
        conversation?.extension("confidential") == "1"

    /** Marks the preview of a picture of the message to forbid screenshots where the chat does. */
    @JvmStatic
    fun handlePreviewCommonImage(conversation: Conversation?, message: Message?, bundle: Bundle) {
        if (forbiddenChatWindowScreenshot(conversation)) {
            bundle.putBoolean("k_forbiden_screen_shot", true)
        }
    }
}
