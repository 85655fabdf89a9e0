/*
 * Listeners sit in a copy-on-write list, so a quit notice can go out while others register or
 * unregister; each listener hears each non-empty batch.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.channel.IRoomChannelEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the room event listeners (a room page's channel publisher) of members leaving.
 */
object RoomMemberNotifier {
    private val listeners = CopyOnWriteArrayList<IRoomChannelEvent>()

    @JvmStatic
    fun addListener(listener: IRoomChannelEvent) {
        // addIfAbsent keeps a listener registered once, so it is never told twice.
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: IRoomChannelEvent) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun onMemberQuited(notices: List<QuitRoomNoticeObject>?) {
        if (notices.isNullOrEmpty()) {
            return
        }
        for (listener in listeners) {
            listener.onMemberQuited(notices)
        }
    }
}
