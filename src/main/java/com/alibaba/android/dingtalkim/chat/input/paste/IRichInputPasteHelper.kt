package com.alibaba.android.dingtalkim.chat.input.paste

import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.ChatTarget

/**
 * Copy and paste of the chat's rich input.
 */
interface IRichInputPasteHelper {
    fun init()

    /** Pastes the clipboard into the input; [onPrePaste] runs just before anything is inserted. */
    fun paste2RichInput(onPrePaste: Runnable?): Boolean

    fun copyRichText(menu: OnTextContextMenuClickListener.Menu): Boolean

    fun copyRichText(message: Message, content: MessageContent.RichTextMessageContent): Boolean

    fun copyRichText(rtText: ChatTarget)
}

/** The chat input hands its pre-paste step as a Kotlin function. */
fun IRichInputPasteHelper.paste2RichInput(onPrePaste: (() -> Unit)?): Boolean =
    paste2RichInput(onPrePaste?.let { Runnable(it) })
