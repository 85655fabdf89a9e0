/*
 * Loads pages of messages from the conversation, has the item factory turn them into row view
 * models, and returns the whole row list sorted by send time rather than just the new page. Loads
 * go through load or loadSurroundingMessages, then createViewModels, then merge. Unless a result
 * is built from scratch, merge's base is the list that the shared ChatMsgListViewModel holds for
 * this page type at the moment the rows are ready. Results reach callbacks on the main thread.
 * Once release is called, createViewModels drops results; this class reads the shared list but
 * never writes it.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.load.LoadDirection
import com.alibaba.android.dingtalkim.chatv2.plugin.list.interfaces.IChatMsgListDataModel
import com.alibaba.android.dingtalkim.chatv2.utils.MsgCallback
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.Message
import unnamed.BaseMsgViewModel
import unnamed.ChatMessageHelper
import unnamed.ChatMsgItemViewFactory
import unnamed.DupTextMsgCombiner
import unnamed.CreateChatMsgItemParam
import unnamed.LoadMessageParam
import unnamed.LoadResult
import unnamed.Logger
import unnamed.MsgContext
import unnamed.UiScheduler

/**
 * 聊天页消息列表的数据：从会话里按页读取消息，交给行工厂做成 ViewModel，
 * 与列表里已有的合并（按发送时间排序）后回调。每个结果都是整张列表。
 */
class ChatMsgListDataModel(private val msgContext: MsgContext, private val pageType: ChatMsgPageType) :
    IChatMsgListDataModel {

    /**
     * Obtained from the context's ViewModelStoreOwner, so every component of the same owner gets
     * this instance and reads the same rows.
     */
    private val listViewModel: ChatMsgListViewModel =
        ViewModelProvider(msgContext.viewModelStoreOwner)[ChatMsgListViewModel::class.java]
    /**
     * Set by release and checked in createViewModels before each delivery. A load that finishes
     * later calls neither onSuccess nor onException.
     */
    private var released = false

    /**
     * Read again on every access. A null list for this page type counts as empty, so merge also
     * works on the first load.
     */
    private val currentViewModels: List<BaseMsgViewModel>
        get() = listViewModel.getMessages(pageType) ?: emptyList()

    /** Rows of the messages; those of a run of repeats or notices are combined unless told not to. */
    private fun createViewModels(messages: List<Message>, direction: LoadDirection, hasMore: Boolean,
            combine: Boolean = true, callback: (MutableList<BaseMsgViewModel>) -> Unit) {
        // combine defaults to true; onUpdateMessage passes false so each updated message keeps a
        // row of its own.
        val shown = if (combine) DupTextMsgCombiner.combine(messages) else messages
        val param = CreateChatMsgItemParam(msgContext, shown, pageType, null, direction, hasMore, false)
        ChatMsgItemViewFactory.getMsgViewModelList(param, MsgCallback { viewModels ->
            // The factory's timeout (an empty page has nothing else to wait for) answers on a
            // background thread; the list is read and changed on the main thread only.
            val deliver = Runnable {
                if (!released) {
                    callback(viewModels.toMutableList())
                }
            }
            // On the main thread the callback runs in place; from any other thread it is posted to
            // the main thread first.
            if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else UiScheduler.post(deliver)
        })
    }

    /**
     * The current rows with the given ones put in (a row of the same message is replaced), oldest first
     */
    private fun merge(base: List<BaseMsgViewModel>, added: List<BaseMsgViewModel>): MutableList<BaseMsgViewModel> {
        // Keyed by messageId, so a row in added replaces the base row of the same message. For
        // example, base 1(t=10), 2(t=20) and added 2', 3(t=15) give 1, 3, 2'.
        val byId = LinkedHashMap<Long, BaseMsgViewModel>()
        for (viewModel in base) {
            byId[viewModel.message.messageId()] = viewModel
        }
        for (viewModel in added) {
            byId[viewModel.message.messageId()] = viewModel
        }
        // When timestamps are equal, messageId breaks the tie, so the order does not depend on
        // insertion.
        return byId.values.sortedWith(compareBy({ it.timestamp() }, { it.message.messageId() })).toMutableList()
    }

    private fun findMessage(messageId: Long): Message? {
        // Finds the id by a linear scan over the current rows. Only each row's own message is
        // compared, so when nothing matches, null is passed on as the cursor.
        return currentViewModels.firstOrNull { it.message.messageId() == messageId }?.message
    }

    private fun load(direction: LoadDirection, cursor: Message?, count: Int, clearData: Boolean,
            callback: Callback<LoadResult>?) {
        val conversation = msgContext.conversation
        val onLoaded = object : Callback<List<Message>> {
            override fun onSuccess(messages: List<Message>?) {
                val list = messages ?: emptyList()
                // A short page ends the direction: with count 20, 12 messages give hasNoMore true.
                // A full page of 20 gives false, so one more load may come back empty.
                val hasNoMore = list.size < count
                createViewModels(list, direction, !hasNoMore) { viewModels ->
                    val base = if (clearData) emptyList() else currentViewModels
                    // list.size is the count of raw messages fetched, before runs are combined
                    // into fewer rows.
                    callback?.onSuccess(LoadResult(merge(base, viewModels), list.size, hasNoMore, true))
                }
            }

            override fun onException(code: String?, reason: String?) {
                Logger.e(TAG, "load failed code=$code reason=$reason")
                callback?.onException(code, reason)
            }
        }
        // Prev reads backwards from the cursor; every other direction reads forwards.
        if (direction == LoadDirection.Prev) {
            conversation.listPreviousMessages(cursor, false, count, onLoaded)
        } else {
            conversation.listNextMessages(cursor, false, count, onLoaded)
        }
    }

    override fun loadMessages(param: LoadMessageParam) {
        load(param.direction, param.cursor, param.size, param.clearData, param.callback)
    }

    override fun loadMessages(callback: Callback<LoadResult>?, conversationId: Long, searchNew: Boolean) {
        // searchNew chooses Next, and the page is always PAGE_SIZE. The Long argument is looked up
        // as a message id among the current rows.
        load(if (searchNew) LoadDirection.Next else LoadDirection.Prev, findMessage(conversationId), PAGE_SIZE,
            false, callback)
    }

    /**
     * The Long argument is resolved through findMessage like the other overloads, and the page
     * never clears the current rows.
     */
    override fun loadPreviousMessages(count: Int, callback: Callback<LoadResult>?, cursor: Long, past: Boolean, cont: Boolean) {
        load(LoadDirection.Prev, findMessage(cursor), count, false, callback)
    }

    override fun loadNextMessages(cnt: Int, callback: Callback<LoadResult>?, baseTime: Long, past: Boolean) {
        load(LoadDirection.Next, findMessage(baseTime), cnt, false, callback)
    }

    /**
     * Takes the same conversation list path as loadPreviousMessages.
     */
    override fun loadPreviousMessagesWithRpc(count: Int, callback: Callback<LoadResult>?, cursor: Long) {
        load(LoadDirection.Prev, findMessage(cursor), count, false, callback)
    }

    override fun loadNextMessagesWithRpc(count: Int, callback: Callback<LoadResult>?, cursor: Long) {
        load(LoadDirection.Next, findMessage(cursor), count, false, callback)
    }

    /**
     * The anchor with up to predicate messages before it and executedMore after it
     */
    override fun loadSurroundingMessages(anchor: Message, before: Boolean, predicate: Int, executedMore: Int,
            callback: Callback<LoadResult>?) {
        val conversation = msgContext.conversation
        // The two reads run in sequence: the later messages are fetched only after the earlier
        // ones succeed, and a failure of either goes to callback.onException.
        conversation.listPreviousMessages(anchor, false, predicate, object : Callback<List<Message>> {
            override fun onSuccess(previous: List<Message>?) {
                conversation.listNextMessages(anchor, false, executedMore, object : Callback<List<Message>> {
                    override fun onSuccess(next: List<Message>?) {
                        val messages = ArrayList<Message>()
                        messages.addAll(previous ?: emptyList())
                        // The anchor itself is added only when before is true; otherwise the list
                        // is the earlier messages followed by the later ones.
                        if (before) {
                            messages.add(anchor)
                        }
                        messages.addAll(next ?: emptyList())
                        // Built from an empty base, so the result replaces the list instead of
                        // merging with it. hasNoMore is judged from the earlier side only: asking
                        // for 10 and getting 4 gives true.
                        createViewModels(messages, LoadDirection.Prev, false) { viewModels ->
                            callback?.onSuccess(LoadResult(merge(emptyList(), viewModels), messages.size,
                                (previous?.size ?: 0) < predicate, true))
                        }
                    }

                    override fun onException(code: String?, reason: String?) {
                        callback?.onException(code, reason)
                    }
                })
            }

            override fun onException(code: String?, reason: String?) {
                callback?.onException(code, reason)
            }
        })
    }

    override fun loadMessagesAroundAnchor(anchor: Message, p1: Boolean, satisfiedLoadedCnt: Int, loadCnt: Int,
            callback: Callback<MutableList<BaseMsgViewModel>>?) {
        loadSurroundingMessages(anchor, p1, satisfiedLoadedCnt, loadCnt, object : Callback<LoadResult> {
            override fun onSuccess(result: LoadResult?) {
                // A null result becomes an empty list, so callers always get a list.
                callback?.onSuccess(result?.viewModels ?: mutableListOf())
            }

            override fun onException(code: String?, reason: String?) {
                callback?.onException(code, reason)
            }
        })
    }

    override fun onNewMessage(msg: List<Message>?, removedMessages: Callback<MutableList<BaseMsgViewModel>>?,
            scrollToBottom: Long, here: Any?, enterChat: Boolean) {
        // A null list returns without calling the callback.
        val messages = msg ?: return
        // The list's last run is made again with the new messages, so that a repeat joins it.
        val last = currentViewModels.lastOrNull()?.message
        // The last row's run is unpacked into its messages, or it is the last message alone. New
        // messages already in the run are skipped, and the rest are recombined with it.
        val run = ChatMessageHelper.combinedModelOf(last)?.allItems ?: listOfNotNull(last)
        // The result is the current rows minus the last one, plus the rebuilt rows. For example,
        // rows A, [x1, x2] and new x3 give A, [x1, x2, x3].
        createViewModels(run + messages.filter { m -> run.none { it.messageId() == m.messageId() } },
            LoadDirection.Next, false) { viewModels ->
            removedMessages?.onSuccess(merge(currentViewModels.dropLast(if (last == null) 0 else 1), viewModels))
        }
    }

    override fun onUpdateMessage(msg: List<Message>, callback: Callback<MutableList<BaseMsgViewModel>>?, focus: Boolean) {
        // Not combined, and not merged: the callback receives only the rows of the updated
        // messages.
        createViewModels(msg, LoadDirection.Next, false, false) { viewModels ->
            callback?.onSuccess(viewModels)
        }
    }

    override fun onDeleteMessage(messages: Collection<Message>, callback: Callback<MutableList<Message>>?,
            keepBaseBottom: Boolean) {
        // Hands the deleted messages straight back; the rows are not changed here.
        callback?.onSuccess(messages.toMutableList())
    }

    /**
     * A row reads the send status from its message when it is bound again, which the list's own
     * update does
     */
    override fun onMessageSendStatusUpdated(msg: List<Message>) {
    }

    /**
     * The IM stand-in keeps no threads, so the rows stay as they are
     */
    override fun onConvThreadUpdated(msg: List<ConvThreadObject>, callback: Callback<MutableList<BaseMsgViewModel>>?) {
        // A copy of the current rows, so the caller may change it without touching the shared
        // list.
        callback?.onSuccess(currentViewModels.toMutableList())
    }

    override fun refreshMessages(callback: Callback<MutableList<BaseMsgViewModel>>?) {
        // Combined rows are unpacked into single messages so that combining starts afresh; the
        // result is then built from an empty base.
        val messages = currentViewModels.flatMap { ChatMessageHelper.combinedModelOf(it.message)?.allItems ?: listOf(it.message) }
        createViewModels(messages, LoadDirection.Next, false) { viewModels ->
            callback?.onSuccess(merge(emptyList(), viewModels))
        }
    }

    /**
     * Cannot be undone; it only blocks further deliveries.
     */
    override fun release() {
        released = true
    }

    companion object {
        private const val TAG = "ChatMsgListDataModel"
        /**
         * Used only by the overload that takes searchNew.
         */
        private const val PAGE_SIZE = 20
    }
}
