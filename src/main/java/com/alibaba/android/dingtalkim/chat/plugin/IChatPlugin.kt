package com.alibaba.android.dingtalkim.chat.plugin

/**
 * A plugin of the chat page.
 */
interface IChatPlugin {
    /** Whether the page shows the base button of the given kind (5: Ding). */
    fun needShowBaseButton(type: Int): Boolean
}
