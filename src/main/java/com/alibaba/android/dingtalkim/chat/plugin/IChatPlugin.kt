package com.alibaba.android.dingtalkim.chat.plugin

import com.alibaba.android.dingtalkbase.models.AddAppContainer

/**
 * A plugin of the chat page.
 */
interface IChatPlugin {
    /** Resets the page's add-app entries itself; false leaves the reset to the page. */
    fun resetAddAppModels(container: AddAppContainer?): Boolean = false

    /** Whether the page shows the base button of the given kind (5: Ding). */
    fun needShowBaseButton(type: Int): Boolean
}
