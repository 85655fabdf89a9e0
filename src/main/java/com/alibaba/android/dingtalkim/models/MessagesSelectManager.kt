package com.alibaba.android.dingtalkim.models

import android.view.View
import com.alibaba.android.rimet.R
import com.alibaba.wukong.im.Message
import unnamed.AppContextHolder

/**
 * The messages picked on a chat page while the user selects several of them (to forward or delete
 * them together).
 */
class MessagesSelectManager {
    private var selecting = false
    private val selected = LinkedHashSet<Message>()
    private val rowHeights = HashMap<Message, Int>()

    /** Whether the page is in selection mode. */
    fun isSelecting(): Boolean = selecting

    /** How far the rows move aside for their check boxes while selecting, in pixels. */
    val selectOffset: Float
        get() = AppContextHolder.appContext.resources.getDimension(R.dimen.im_chat_msg_select_offset)

    val selectedCount: Int
        get() = selected.size

    /** The picked messages, in the order they were picked. */
    fun getSelectedMessages(): List<Message> = ArrayList(selected)

    fun isSelected(message: Message?): Boolean = message != null && selected.contains(message)

    /** Picks or drops a message; the row's view is the one the user tapped. */
    fun setSelected(message: Message, select: Boolean, itemView: View?) {
        if (select) selected.add(message) else selected.remove(message)
        if (select && itemView != null) rowHeights[message] = itemView.height else rowHeights.remove(message)
    }

    fun clearSelection() {
        selected.clear()
        rowHeights.clear()
    }

    /** The height of the picked messages' rows together, in pixels (a screenshot of them is as high). */
    fun getMeasuredHeight(): Int = selected.sumOf { rowHeights[it] ?: 0 }

    /** The highest screenshot of picked messages that may be made, in pixels. */
    fun getMaxHeight(): Int = MAX_SCREENSHOT_HEIGHT

    /** The picked messages in order, queued to be drawn into a screenshot; null when none is picked. */
    fun getInputQueue(): java.util.Queue<Message>? = if (selected.isEmpty()) null else java.util.ArrayDeque(selected)

    companion object {
        /** How many messages one selection may hold. */
        const val MAX_SELECT_COUNT = 100

        /** The tallest picture one screenshot makes. */
        const val MAX_SCREENSHOT_HEIGHT = 32000
    }
}
