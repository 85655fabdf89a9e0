package com.alibaba.android.dingtalkim.chat.plugin

import com.alibaba.android.dingtalkbase.models.AddAppContainer
import unnamed.SubConversationConfig

/**
 * A plugin of the chat page.
 */
interface IChatPlugin {
    /** The configuration of the sub conversation the page shows; plugins that offer nothing by it keep none. */
    fun setConversationConfig(config: SubConversationConfig?) {
    }

    /** Resets the page's add-app entries itself; false leaves the reset to the page. */
    fun resetAddAppModels(container: AddAppContainer?): Boolean = false

    /** Whether the page shows the base button of the given kind (5: Ding). */
    fun needShowBaseButton(type: Int): Boolean
}
