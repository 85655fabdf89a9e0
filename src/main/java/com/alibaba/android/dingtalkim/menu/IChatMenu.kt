package com.alibaba.android.dingtalkim.menu

import android.widget.PopupWindow
import com.alibaba.android.dingtalkim.views.menu.MenuOnPreClickListener
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import unnamed.ChatMenuParams

/**
 * The long-press menu of a chat page's messages.
 */
interface IChatMenu {
    /** Shows the menu of a message of the conversation as the params say. */
    fun show(conversation: Conversation?, message: Message, params: ChatMenuParams?)

    /** Asked first when an entry is clicked; null for none. */
    fun setOnPreClickListener(listener: MenuOnPreClickListener?)

    /** Told when the menu closes; null for none. */
    fun setOnDismissListener(listener: PopupWindow.OnDismissListener?)

    fun dismiss()
}
