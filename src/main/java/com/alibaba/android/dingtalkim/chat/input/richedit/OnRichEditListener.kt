/*
 * Callback pair for a rich-edit session: cancel, or send reporting a Boolean.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import unnamed.ConversationExtras

public interface OnRichEditListener {
    public fun onCancel(param: ConversationExtras)

    public fun onSend(result: ConversationExtras): Boolean
}
