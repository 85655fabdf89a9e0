package com.alibaba.android.dingtalkim.chat.plugin

import unnamed.SubConversationConfig

/**
 * A plugin of the chat page.
 */
interface IChatPlugin {
    /** The configuration of the sub conversation the page shows; plugins that offer nothing by it keep none. */
    fun setConversationConfig(config: SubConversationConfig?) {
    }
}
