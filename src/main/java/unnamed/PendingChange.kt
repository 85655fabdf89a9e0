package unnamed

import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener
import com.alibaba.wukong.im.Message

/**
 * A change of the message list that came while a load ran: kind 0 added, 1 removed, 2 updated.
 */
class PendingChange(
    @JvmField val kind: Int,
    @JvmField val messages: List<Message>,
    @JvmField val listener: OnDataChangeListener?,
    @JvmField val extra: Any?
)
