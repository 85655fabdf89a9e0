package com.alibaba.android.dingtalkim.linkcard

import com.alibaba.android.dingtalkbase.widgets.richedit.model.RichTextModel
import com.alibaba.wukong.im.Conversation

/**
 * Turns the links of a rich text into link cards before it is sent. No link preview service is
 * joined to this build, so the text goes on as it is.
 */
class RichTextToLinkCardUseCase(private val conversation: Conversation?) {
    fun convert(model: RichTextModel, onDone: () -> Unit) {
        onDone()
    }
}
