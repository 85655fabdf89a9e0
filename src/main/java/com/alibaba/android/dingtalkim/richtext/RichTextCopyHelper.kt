package com.alibaba.android.dingtalkim.richtext

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.alibaba.android.dingtalkbase.widgets.richedit.model.RichTextModel
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.ChatTarget
import unnamed.DraftTextHolder

/**
 * Copies rich text: the clipboard gets its plain text, and the payload is kept beside it, so a
 * paste of that same text brings the rich text back.
 */
class RichTextCopyHelper(private val activity: Activity?) {

    fun copyRichText(richText: ChatTarget) {
        copy(richText.getDisplayText().toString(), richText.getContent().toString())
    }

    /** Copies a rich text message; false when it has no payload. */
    fun copyRichText(message: Message, content: MessageContent.RichTextMessageContent): Boolean {
        val payload = content.payloadV2
        if (payload.isNullOrEmpty()) {
            return false
        }
        copy(content.desc ?: RichTextModel.parse(payload).getDesc(), payload)
        return true
    }

    /** The rich text last copied, while the clipboard still holds its text. */
    fun getClipboardInfo(cid: String?): DraftTextHolder? {
        val copied = lastCopy ?: return null
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0 || clip.getItemAt(0).text?.toString() != copied.first) {
            return null
        }
        val info = RichTextModel.extractAtInfo(RichTextModel.parse(copied.second))
        return DraftTextHolder(copied.second, CLIP_TYPE_RICH_TEXT, info?.atUidMap(), info?.atRoleMap())
    }

    /** Called when its page goes; the last copy is the app's and stays. */
    fun release() {
    }

    private fun copy(text: String, payload: String) {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("rich_text", text))
        lastCopy = text to payload
    }

    companion object {
        private const val CLIP_TYPE_RICH_TEXT = 1

        /** Text and payload of the last copy; the clipboard is one for the whole app. */
        private var lastCopy: Pair<String, String>? = null
    }
}
