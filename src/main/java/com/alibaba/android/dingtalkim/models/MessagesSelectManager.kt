package com.alibaba.android.dingtalkim.models

import com.alibaba.android.rimet.R
import unnamed.AppContextHolder

/**
 * The messages picked on a chat page while the user selects several of them (to forward or delete
 * them together).
 */
class MessagesSelectManager {
    private var selecting = false

    /** Whether the page is in selection mode. */
    fun isSelecting(): Boolean = selecting

    /** How far the rows move aside for their check boxes while selecting, in pixels. */
    val selectOffset: Float
        get() = AppContextHolder.appContext.resources.getDimension(R.dimen.im_chat_msg_select_offset)
}
