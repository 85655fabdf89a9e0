package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkim.richtext.RichTextActionType
import java.io.Serializable

/**
 * What the chat input is opened for: an action (re-editing a message, with the message's id and
 * conversation).
 */
class RichInputParam : Serializable {
    var actionType: RichTextActionType? = null
    var mid: Long = 0L
    var msgCid: String? = null
}
