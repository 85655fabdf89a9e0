/*
 * Defines the contract between the chat list and its message source. It has hooks for new,
 * updated, deleted and thread-changed messages, plus loads forward, backward, around an anchor,
 * from the server or from scratch. Most methods report back asynchronously through a nullable
 * Callback, which carries a list of view models, a list of Message or a LoadResult.
 * onMessageSendStatusUpdated, release and the LoadMessageParam overload take no callback.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.interfaces

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.Message
import unnamed.BaseMsgViewModel
import unnamed.LoadMessageParam
import unnamed.LoadResult

interface IChatMsgListDataModel {
    fun onConvThreadUpdated(msg: List<ConvThreadObject>, callback: Callback<MutableList<BaseMsgViewModel>>?)

    /**
     * Unlike the other list-changing hooks, its callback receives Message objects rather than view
     * models.
     */
    fun onDeleteMessage(
        messages: Collection<Message>,
        callback: Callback<MutableList<Message>>?,
        keepBaseBottom: Boolean
    )

    fun onMessageSendStatusUpdated(msg: List<Message>)

    fun onNewMessage(
        msg: List<Message>?,
        removedMessages: Callback<MutableList<BaseMsgViewModel>>?,
        scrollToBottom: Long,
        here: Any?,
        enterChat: Boolean
    )

    fun onUpdateMessage(
        msg: List<Message>, callback: Callback<MutableList<BaseMsgViewModel>>?, focus: Boolean
    )

    fun loadMessagesAroundAnchor(
        anchor: Message, p1: Boolean, satisfiedLoadedCnt: Int, loadCnt: Int, callback: Callback<MutableList<BaseMsgViewModel>>?
    )

    fun refreshMessages(callback: Callback<MutableList<BaseMsgViewModel>>?)

    fun loadSurroundingMessages(
        anchor: Message,
        before: Boolean,
        predicate: Int,
        executedMore: Int,
        callback: Callback<LoadResult>?
    )

    fun loadPreviousMessagesWithRpc(
        count: Int, callback: Callback<LoadResult>?, cursor: Long
    )

    fun loadNextMessagesWithRpc(
        count: Int, callback: Callback<LoadResult>?, cursor: Long
    )

    fun loadNextMessages(
        cnt: Int, callback: Callback<LoadResult>?, baseTime: Long, past: Boolean
    )

    fun loadPreviousMessages(
        count: Int, callback: Callback<LoadResult>?, cursor: Long, past: Boolean, cont: Boolean
    )

    fun loadMessages(callback: Callback<LoadResult>?, conversationId: Long, searchNew: Boolean)

    /**
     * Overload of loadMessages that takes a single LoadMessageParam and no separate callback
     * argument.
     */
    fun loadMessages(param: LoadMessageParam)

    fun release()
}
