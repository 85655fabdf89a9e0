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

    /** The row keeps its layout's paddings; a member's decorations are off in this build (DecorationConfigs). */
    fun bind(activity: Activity?, conversation: Conversation?, viewModel: UserMsgViewModel?, itemView: View) {
    }
}
