/*
 * Adapts a page's list of message view models to a RecyclerView, with an optional header item
 * shown in front of them. ListAdapter diffs the rows through DiffCallback. Each row's view type
 * packs the message type and a bubble flag, and onCreateViewHolder unpacks it to build a holder
 * through ChatMsgItemViewFactory. While headerItem is set, positions are composite: position 0 is
 * the header and list index i sits at position i+1, so getItemAt, getItemCount and findPosition
 * shift by one. Binding also reports exposure to a MessageReadTracker.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.continuity.MessageSequence
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.OnItemListener
import com.alibaba.wukong.im.Message
import unnamed.BaseMsgViewModel
import unnamed.ChatFeatureFlags
import unnamed.ChatHeaderItem
import unnamed.ChatMsgItemViewFactory
import unnamed.DingToManager
import unnamed.FeatureFlags
import unnamed.Logger2
import unnamed.MessageReadTracker
import unnamed.MsgContext
import unnamed.ViewBindParams
import unnamed.ViewHolderInitParam

class ChatMsgAdapter(val msgContext: MsgContext, val pageType: ChatMsgPageType) : ListAdapter<BaseMsgViewModel, AbsChatRVViewHolder>(DiffCallback()) {

    private val debugLogEnabled = FeatureFlags.defaultEnabled
    private val useCompactLayout = ChatFeatureFlags.isCompactLayoutEnabled()
    private val tracker = MessageReadTracker(msgContext)

    private var highlightMessage: Message? = null
    private var scaleFactor: Float = 0f
    private var itemListener: OnItemListener? = null
    private var headerItem: ChatHeaderItem? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsChatRVViewHolder {
        // viewType = msg type * 10000 + bubble flags
        val realType = viewType / 10000
        // Example: view type 30004 splits into message type 3 and flag 4, which getBubbleType maps
        // to THREAD_REPLY.
        val bubbleTypeInt = viewType % 10000
        val viewParams = ViewHolderInitParam(msgContext, realType, parent, getBubbleType(bubbleTypeInt), pageType)
        // The listener is handed over only when a holder is created, so holders that already exist
        // do not pick up a later setItemListener call.
        viewParams.attachItemListener(itemListener)
        return ChatMsgItemViewFactory.createViewHolder(viewParams)
    }

    override fun getItemViewType(position: Int): Int {
        return getViewTypeWithOffset(getItemAt(position) ?: return -1)
    }

    private fun getBubbleType(flag: Int): AbsChatViewHolder.ChatBubbleType {
        // Bits are tested from highest to lowest, so reply wins over root, and root wins over
        // topic.
        return when {
            (flag and 4) != 0 -> AbsChatViewHolder.ChatBubbleType.THREAD_REPLY
            (flag and 2) != 0 -> AbsChatViewHolder.ChatBubbleType.THREAD_ROOT
            (flag and 1) != 0 -> AbsChatViewHolder.ChatBubbleType.TOPIC_TOPIC
            else -> AbsChatViewHolder.ChatBubbleType.STANDARD_NORMAL
        }
    }

    private fun getViewTypeWithOffset(msg: BaseMsgViewModel): Int {
        // msg type * 10000 + bubble类型(该值位于msgType之后，最多4位数)
        return (10000 * msg.viewType) + when {
            msg.isThreadReply -> 1.shl(2)
            msg.isThreadRoot -> 1.shl(1)
            msg.isTopic -> 1.shl(0)
            else -> 0
        }
    }

    fun findPosition(message: Message): Int {
        var index = -1

        val realSize = itemCount

        // Walks composite positions. With a header set, every position after 0 is shifted down by
        // one before the list lookup, and that shifted index is what gets returned for a match.
        for (i in 0 until realSize) {
            var headItemOffset = i
            val curMsg = if (headerItem != null) {
                if (i == 0) {
                    headerItem
                } else {
                    headItemOffset -= 1
                    getItem(headItemOffset)
                }
            } else {
                getItem(i)
            }
            if (curMsg == null){
                break
            }
            // Compares Message objects with equals, not by messageId. The method returns -1 when
            // no row matches.
            if (curMsg.message == message) {
                index = headItemOffset
                break
            }
        }
        return index
    }

    // position 0 is the header item when one is set
    fun getItemAt(compositePosition: Int): BaseMsgViewModel? {
        var position = compositePosition
        if (headerItem != null) {
            if (position == 0) return headerItem
            position -= 1
        }

        return if (position >= 0 && position < itemCount) getItem(position) else null
    }

    override fun onBindViewHolder(holder: AbsChatRVViewHolder, position: Int) {
        if (debugLogEnabled) {
            Logger2.debug(TAG, "onBindViewHolder holder=$holder position=$position")
        }
        // msg is null when the position maps to no item, and it is passed to bind unchanged.
        val msg = getItemAt(position)
        val params = ViewBindParams(
            scaleFactor, MessageSequence.Default
        )
        holder.bind(msg, this, position, params)
        // With compact layout off, exposure is reported on every bind. With it on, exposure is
        // reported only while the page is visible.
        if (!useCompactLayout || msgContext.isPageVisible()) {
            tracker.viewIfVisible(msg?.message, position, itemCount)
        }
    }

    override fun getItemId(position: Int): Long {
        val m = getItemAt(position) ?: return -1L
        // Row ids come from the messageId; -1 is returned for a position with no item.
        return m.message.messageId()
    }

    override fun getItemCount(): Int {
        // The header adds one slot on top of ListAdapter's own count. Every position-based method
        // here relies on that offset.
        return (if (headerItem != null) 1 else 0) + super.getItemCount()
    }

    fun reportMessageExposure(message: Message, index: Int) {
        // Reports exposure outside of binding, using the same composite count, header included,
        // that onBindViewHolder passes.
        tracker.viewIfVisible(message, index, itemCount)
    }

    fun setHighlightMessage(message: Message) {
        highlightMessage = message
    }

    fun setItemListener(listener: OnItemListener) {
        itemListener = listener
    }

    /**
     * Created once per adapter from the same msgContext as the tracker, so the accessor below
     * always returns this instance.
     */
    private val dingToManager = DingToManager(msgContext)

    /** What a tap on a ding the user sent in this chat does. */
    fun dingToManager(): DingToManager? = dingToManager

    companion object {
        private const val TAG = "ChatMsgAdapter"
    }
}
