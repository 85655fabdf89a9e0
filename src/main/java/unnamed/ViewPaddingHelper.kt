package unnamed

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.wukong.im.Conversation

/**
 * How a row of a topic or thread chat is laid out: rows of topics and threads are compact.
 */
class ViewPaddingHelper {
    private var bubbleType = AbsChatViewHolder.ChatBubbleType.STANDARD_NORMAL

    fun setBubbleType(type: AbsChatViewHolder.ChatBubbleType?) {
        bubbleType = type ?: AbsChatViewHolder.ChatBubbleType.STANDARD_NORMAL
    }

    fun isCompact(): Boolean = bubbleType != AbsChatViewHolder.ChatBubbleType.STANDARD_NORMAL

    private var decorated = false
    private var itemView: View? = null

    /** The row keeps its layout's paddings; a member's decorations are off in this build (DecorationConfigs). */
    fun bind(activity: Activity?, conversation: Conversation?, viewModel: UserMsgViewModel?, itemView: View) {
        this.itemView = itemView
        decorated = DecorationConfigs.isDecorationEnabled(activity) && viewModel != null
    }

    /** The row wears its sender's bubble decoration (the rows ask it under several names). */
    fun hasDecoration(): Boolean = decorated

    fun isEnabled(): Boolean = decorated

    fun hasPadding(): Boolean = decorated

    fun isBubbleStyle(): Boolean = decorated

    fun isBubbleVisible(): Boolean = decorated

    /**
     * The row stands alone: this build draws no runs of one sender's messages (MessageSequence has
     * only its default).
     */
    fun isSingle(): Boolean = true

    /** Rows of topics and threads lie on the left, whoever sent them. */
    fun isLeftAligned(): Boolean = isCompact()

    /** A decorated row's picture wears the bordered bubble. */
    fun useAlternateBubble(): Boolean = decorated

    /** Sets the margins of the decorated row, in pixels. */
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val params = itemView?.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        itemView?.layoutParams = params
    }
}
