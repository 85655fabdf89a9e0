/*
 * Abstract contract only: a subclass supplies each loading direction, and every method hands its
 * messages to the given callback, which may be null, instead of returning them. A request-based
 * load reports through a ListMessageCallback, while the cursor-based loads report a plain list.
 */
package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.ListMessageCallback
import com.alibaba.wukong.im.Message

/**
 * Loads a chat's messages around a message: before or after it, by one sender, or as one page of a
 * request.
 */
abstract class MessageLoader {
    abstract fun loadMessages(params: LoadRequest, callback: ListMessageCallback?)

    /**
     * Only the forward anchor load takes complementOnlyWithGap; loadPreAroundAnchor has no such
     * flag.
     */
    abstract fun loadNextAroundAnchor(cursorMessage: Message?, count: Int, withRpc: Boolean, complementOnlyWithGap: Boolean,
                                      callback: Callback<List<Message>>?)

    abstract fun loadNext(message: Message?, count: Int, withRpc: Boolean, callback: Callback<List<Message>>?)

    abstract fun loadNextBySender(message: Message?, senderId: Long, count: Int, latestCount: Int, callback: Callback<List<Message>>?)

    abstract fun loadPre(message: Message?, count: Int, withRpc: Boolean, callback: Callback<List<Message>>?)

    abstract fun loadPreAroundAnchor(cursorMessage: Message?, count: Int, withRpc: Boolean, callback: Callback<List<Message>>?)

    abstract fun loadPreBySender(message: Message?, senderId: Long, count: Int, latestCount: Int, callback: Callback<List<Message>>?)
}
