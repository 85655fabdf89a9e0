/*
 * Pages through a conversation's subscribed threads and returns each thread's root message as a
 * message list; it also creates, recalls and edits threads. Both loadConversationThread overloads
 * read and write the same nextCursor and hasMore fields. Each successful response overwrites these
 * fields, so the next call continues from the returned cursor. Once a response reports no more
 * data, the next call restarts from the current time. Recall waits for a confirmation dialog
 * before calling the IM service. The creator, menu manager, list service and IM service are each
 * built on first use.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls

import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConvThreadService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConversationService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict
import com.alibaba.android.dingtalkim.richtext.RichTextActionType
import com.alibaba.android.dingtalkim.thread.create.ConvThreadCreator
import com.alibaba.android.dingtalkim.thread.menu.IConvThreadMenuManager
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.ConvThreadService
import com.alibaba.wukong.im.GetSubsConvThreadsResponseObject
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.ListMessageCallback
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.PaginationMessageResObject
import kotlin.Lazy
import unnamed.AbstractChatMsgService
import unnamed.ConvThreadCreateParams
import unnamed.ConvThreadHelper
import unnamed.ConvThreadMenuManager
import unnamed.ConvThreadRequest
import unnamed.ConversationGroupChecker
import unnamed.DataCallback
import unnamed.StringRes6
import unnamed.ToastUtils

@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.LAZY)
class ChatMsgConvThreadServiceImpl : AbstractChatMsgService(), ChatMsgConvThreadService {
    /**
     * Cursor from the last successful page. It is null before any load or when the response
     * carried none, and in both cases the current time is used instead.
     */
    private var nextCursor: Long? = null
    /**
     * Starts true, so the first load reads nextCursor (still null) and falls back to the current
     * time. It becomes false when the server reports no more data or the response is null, which
     * makes the next call start over from the first page.
     */
    private var hasMore = true

    override fun getServiceName(): String = TAG

    override fun getConvThreadCreator(): ConvThreadCreator {
        return lazyConvThreadCreator
    }

    override fun getConvThreadMenuManager(): IConvThreadMenuManager {
        return lazyConvThreadMenuManager
    }

    override fun destroyService() {
        lazyConvThreadMenuManager.dismissMenuMore()
        super.destroyService()
    }

    override fun loadConversationThread(request: ConvThreadRequest, callback: Callback<List<Message>>?) {
        val cid: String = request.cid
        val limit: Int = request.limit

        // 如果还有更多数据则代表nextCursor有效，否则使用当前时间戳代表第一页
        val cursor = if (hasMore) (nextCursor ?: ToastUtils.currentTime()) else ToastUtils.currentTime()
        // Example: a page that returns hasMore=true and nextCursor=1000 makes the next call ask
        // from 1000. After a page with hasMore=false, the next call uses the current time again.
        convThreadService.getSubscribeConvThreadsByCid(cid, cursor, limit, object : DataCallback<GetSubsConvThreadsResponseObject> {
            override fun onSuccess(getSubsConvThreadsResponseObject: GetSubsConvThreadsResponseObject?) {
                val convThreadObjects = getSubsConvThreadsResponseObject?.convThreads
                // A null response counts as no more data, so the following call restarts from the
                // current time.
                hasMore = getSubsConvThreadsResponseObject?.hasMore ?: false
                nextCursor = getSubsConvThreadsResponseObject?.nextCursor
                logMessage("loadConversationThread success, convThreadObjects size: ${convThreadObjects?.size}")
                // Threads without a root message are skipped, so the list can be shorter than the
                // number of threads. A null thread list is passed on as null, not as an empty
                // list.
                if (convThreadObjects != null) {
                    val messages = ArrayList<Message>()
                    for (convThreadObject in convThreadObjects) {
                        convThreadObject.rootMsg?.let { messages.add(it) }
                    }
                    callback?.onSuccess(messages.toList())
                } else {
                    callback?.onSuccess(null)
                }
            }

            override fun onException(code: String?, reason: String?) {
                logMessage("loadConversationThread error, code: $code, reason: $reason")
                callback?.onException(code, reason)
            }
        })
    }

    override fun createConvThread() {
        val params = ConvThreadCreateParams()
        getConvThreadCreator().nav2Create(
            params,
            object : ConvThreadCreator.ConvThreadCreateCallback {
                override fun onSent() {
                    // After a new thread is sent, the all-threads list is scrolled to the bottom.
                    chatMsgListService?.listViewForceToBottom(ChatMsgPageType.ConvThreadAll, "createConvThread")
                }
            }
        )
    }


    /*子区撤回*/
    override fun recallConvThread(message: Message) {
        recallConvThread(message, null)
    }

    override fun recallConvThread(message: Message, callback: Callback<Void?>?) {
        // The first lambda runs on confirm and the trailing one on cancel. Nothing is sent to the
        // server until the user confirms.
        ConvThreadHelper.instance.showRecallConfirm(
            messageService.context,
            { doRecallConvThread(message, callback) }
        ) { cancelRecallConvThread(callback) }
    }

    private fun doRecallConvThread(message: Message, callback: Callback<Void?>?) {
        // The thread's cid comes from the message through ConversationGroupChecker and is separate
        // from the message's conversation id. Both are sent along with the message id.
        val threadCid = ConversationGroupChecker.getCid(message)
        val convId = message.conversationId()
        // The service is looked up again here instead of using convThreadService. If the lookup
        // returns null, nothing is sent and the callback is not called.
        IMEngine.getIMService(ConvThreadService::class.java)
            ?.recallConvThread(threadCid, convId,
                message.messageId(),
                object : DataCallback<Void?> {
                    override fun onSuccess(data: Void?) {
                        logMessage("recallConvThread success")
                        CallbackUtils.onSuccess(callback, null)
                    }

                    override fun onException(code: String?, reason: String?) {
                        logMessage("recallConvThread failed, code:" + code + ", reason:" + reason + ", messageId:" + message.messageId() + ", threadId:" + threadCid)
                        // A failure is shown to the user as a toast and is also forwarded to the
                        // callback.
                        ToastUtils.showException(code, reason)
                        CallbackUtils.onException(callback, code, reason)
                    }
                })
    }

    private fun cancelRecallConvThread(callback: Callback<Void?>?) {
        logMessage("recallConvThread cancel, ")
        // Cancellation reaches the caller as an exception whose code and reason are both "cancel",
        // so callers can tell it apart from server errors by that code.
        CallbackUtils.onException(callback, "cancel", "cancel")
    }

    /*编辑子区*/
    override fun editConvThread(message: Message) {
        val chatMsgConversationService =
            messageService.getService(ChatMsgConversationService::class.java)
        // A banned conversation blocks editing with a toast before the group check runs.
        if (chatMsgConversationService?.isConversationBanned() == true) {
            ToastUtils.showToast(StringRes6.dt_im_edit_message_ban)
            return
        }
        // Group messages are handed to the input service for editing. Other messages open the
        // creator with the EDIT_MSG action and the message attached.
        if (ConversationGroupChecker.isGroup(message)) {
            messageService.getService(
                ChatMsgInputService::class.java
            )?.startEditMsg(message, false)
        } else {
            val params = ConvThreadCreateParams()
            params.action = RichTextActionType.EDIT_MSG.action
            params.message = message
            // This callback does nothing on send, so unlike creation the list is not scrolled
            // afterwards.
            getConvThreadCreator().nav2Create(params, EditConvThreadCreateCallback())
        }
    }

    /**
     * The first read creates the creator, using the message service's context and conversation as
     * they are at that moment.
     */
    private val lazyConvThreadCreator: ConvThreadCreator
        get() = convThreadCreator.value

    private val convThreadService: ConvThreadService by lazy {
        IMEngine.getIMService(ConvThreadService::class.java)
    }

    private val convThreadCreator: Lazy<ConvThreadCreator> = lazy {
        ConvThreadCreator(messageService.context, messageService.conversation)
    }

    private val lazyConvThreadMenuManager by lazy {
        ConvThreadMenuManager()
    }

    private val chatMsgListService: ChatMsgListService? by lazy {
        messageService.getService(ChatMsgListService::class.java)
    }

    private class EditConvThreadCreateCallback : ConvThreadCreator.ConvThreadCreateCallback {
        override fun onSent() {
        }
    }

    companion object {
        private const val TAG = "ChatMsgConvThreadLoadServiceImpl"
    }
    //子区数据形成消息流
    override fun loadConversationThread(request: ConvThreadRequest, callback: ListMessageCallback?) {
        val cid = request.cid
        val limit = request.limit
        // Follows the same cursor rule as the other overload and shares its fields. Calls to
        // either overload therefore continue one paging sequence.
        val cursor = if (hasMore) (nextCursor ?: ToastUtils.currentTime()) else ToastUtils.currentTime()
        convThreadService.getSubscribeConvThreadsByCid(cid, cursor, limit, object : DataCallback<GetSubsConvThreadsResponseObject> {
            override fun onSuccess(response: GetSubsConvThreadsResponseObject?) {
                val convThreadObjects = response?.convThreads
                hasMore = response?.hasMore ?: false
                nextCursor = response?.nextCursor
                logMessage("loadConversationThread success, convThreadObjects size: ${convThreadObjects?.size}")
                // A null thread list becomes null here and then an empty list below, so this
                // overload always delivers a non-null message list.
                val messages: MutableList<Message>? = if (convThreadObjects != null) {
                    val list = mutableListOf<Message>()
                    for (convThreadObject in convThreadObjects) {
                        convThreadObject.rootMsg?.let { list.add(it) }
                    }
                    list
                } else {
                    null
                }
                val resultObj = PaginationMessageResObject()
                resultObj.messages = ArrayList(messages?.toList() ?: listOf())
                // The response's cursor is passed out directly, or 0 when it is absent. The stored
                // field keeps null in that case.
                resultObj.nextCursor = response?.nextCursor ?: 0L
                // Copies the stored flag, which is already false for a null response.
                resultObj.hasMore = hasMore
                callback?.onSuccess(resultObj)
            }

            override fun onException(code: String?, reason: String?) {
                logMessage("loadConversationThread error, code: $code, reason: $reason")
                callback?.onException(code, reason)
            }
        })
    }

}
