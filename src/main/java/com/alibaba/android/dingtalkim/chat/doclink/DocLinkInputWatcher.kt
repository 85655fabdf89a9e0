package com.alibaba.android.dingtalkim.chat.doclink

import android.content.Context
import android.text.Editable
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.wukong.im.Conversation

/**
 * Watches the chat input for links to documents, which the documents module turns into document
 * cards. This build has no documents module, so the text is sent as typed and the watcher takes no
 * text menu item.
 */
class DocLinkInputWatcher(
    private val conversation: Conversation,
    private val context: Context,
    private val panel: RichInputPanel
) {
    fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    fun afterTextChanged(s: Editable?) {
    }

    /** The text to send for the typed text. */
    fun onSendText(input: String?): String? = input

    /** The draft text to keep for the typed text. */
    fun convertDraft(text: String?): String? = text

    /** Whether the watcher handled the text menu's item. */
    fun onClick(item: OnTextContextMenuClickListener.Menu): Boolean = false
}
