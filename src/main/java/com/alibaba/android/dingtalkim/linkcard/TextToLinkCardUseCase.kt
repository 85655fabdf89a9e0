package com.alibaba.android.dingtalkim.linkcard

import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.message.MessageBuilderParam
import unnamed.LinkCardHandler
import unnamed.LinkSpec

/**
 * Turns a link of a text into its card and hands the result to the link card handler. No link
 * preview service is joined to this build (see RichTextToLinkCardUseCase), so every conversion
 * ends without a card and the handler shows its fallback.
 */
class TextToLinkCardUseCase {
    fun convert(params: MessageBuilderParam, linkSpec: LinkSpec, message: Message, handler: LinkCardHandler) {
        handler.handleLink(message, linkSpec, null)
    }
}
