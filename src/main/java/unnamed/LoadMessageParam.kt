/*
 * Carries the state of one paged message load: direction, page size, the view-model size when
 * loading started, an optional callback and a trace string. create() starts a load from a
 * LoadViewModelParam, copying its clearData flag and using its action as the trace.
 * appendMessages() returns a new instance instead of changing the old one. Each new instance
 * accumulates messages, moves the cursor to the edge of the latest batch and turns clearData off.
 */
package unnamed

import com.alibaba.android.dingtalkim.chatv2.load.LoadDirection
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message

class LoadMessageParam(
    val direction: LoadDirection,
    val size: Int,
    val originViewModelSize: Int,
    val callback: Callback<LoadResult>?,
    val trace: String
) {

    var clearData = false
    var cursor: Message? = null
    var aroundAnchor: Boolean = false

    var messages: List<Message> = mutableListOf()
    var loadedSize = 0

    companion object {
        fun create(
            param: LoadViewModelParam,
            viewModelSize: Int,
            callback: Callback<LoadResult>?
        ): LoadMessageParam {
            val loadParam = LoadMessageParam(param.direction,
                param.size,
                viewModelSize,
                callback,
                param.action
            )
            loadParam.clearData = param.clearData
            return loadParam
        }

        fun appendMessages(param: LoadMessageParam, messages: List<Message>): LoadMessageParam {
            val newParam = LoadMessageParam(param.direction,
                param.size,
                param.originViewModelSize,
                param.callback,
                param.trace
            )
            newParam.clearData = false
            // For Prev the cursor becomes the first message of the new batch, otherwise the last;
            // an empty batch leaves the cursor null.
            newParam.cursor = if (param.direction == LoadDirection.Prev) {
                messages.firstOrNull()
            } else {
                messages.lastOrNull()
            }
            newParam.aroundAnchor = param.aroundAnchor
            // Concatenation builds a new list, so the earlier param keeps its own messages.
            newParam.messages = param.messages + messages
            // Counts append rounds, not messages: two appends of 20 messages give loadedSize 2 but
            // 40 messages.
            newParam.loadedSize = param.loadedSize + 1
            return newParam
        }
    }

    override fun toString(): String {
        return "LoadMessageParam(trace=$trace direction=$direction, size=$size, clearData=$clearData" +
                " cursor=${cursor?.messageId()} aroundAnchor=$aroundAnchor loadedSize=${messages.size})"
    }


}
