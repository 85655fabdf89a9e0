package com.alibaba.android.dingtalkim.models

/**
 * The messages picked on a chat page while the user selects several of them (to forward or delete
 * them together).
 */
class MessagesSelectManager {
    private var selecting = false

    /** Whether the page is in selection mode. */
    fun isSelecting(): Boolean = selecting
}
