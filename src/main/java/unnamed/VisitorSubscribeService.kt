/*
 * Keeps visitor subscriptions to conversation threads in step with the messages the user can
 * currently see. submitVisibleThreadData is the entry point: it picks group or team threads not
 * yet subscribed and posts a batch subscribe to a handler on a background looper, and, when
 * unsubscribing is enabled, moves subscribed threads that are no longer visible into
 * pendingUnsubscribeItems. The handler runs three timed jobs: the batch subscribe after 1 s, a
 * resubscribe check every 60 s that renews subscriptions older than 10 minutes, and an unsubscribe
 * check every 60 s for items pending longer than 60 s. visitorSubscribedItems and
 * pendingUnsubscribeItems are the shared state, written by these methods and by the IM callbacks.
 * destroyService stops all three jobs and unsubscribes whatever either list still holds.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.dingtalkim.base.util.ListUtils
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConvThreadVisitorSubscribeService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.ConvThreadService
import com.alibaba.wukong.im.IMEngine

@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.LAZY)
class VisitorSubscribeService : AbstractChatMsgService(), ChatMsgConvThreadVisitorSubscribeService {
    companion object {
        private const val TAG = "VisitorSubscribeService"
        /**
         * Each what code selects one handler branch and is also the key for hasMessages and
         * removeMessages, which keep at most one message of each kind queued.
         */
        private const val CHECK_THREADS_MESSAGE = 1
        private const val CHECK_SUBSCRIBED_THREADS_MESSAGE = 2
        private const val CHECK_PENDING_UNSUBSCRIBE_THREADS_MESSAGE = 3
        /**
         * Delays are in milliseconds, so a batch subscribe waits 1 s and a newer submission within
         * that second replaces it.
         */
        private const val SUBSCRIBE_DELTA = 1000
        private const val CHECK_SUBSCRIBED_DELTA = 60000
        /**
         * A subscription older than 600000 ms (10 minutes) counts as expired and is subscribed
         * again by checkVisitorSubscribedThreads.
         */
        private const val CHECK_SUBSCRIBED_RESUBSCRIBE_TTL = 600000L
        private const val CHECK_ASYNC_UNSUBSCRIBE_DELTA = 60000
        /**
         * A pending unsubscribe must wait more than 60000 ms; if its thread becomes visible again
         * before then, submitVisibleThreadData drops it and no unsubscribe call is made.
         */
        private const val CHECK_ASYNC_UNSUBSCRIBE_TTL = 60000L

        /**
         * createTime here is the moment the item becomes pending, not its subscription time, so
         * the unsubscribe TTL starts counting from this point.
         */
        fun toPendingItem(item: VisitorSubscribeThreadItem, createTime: Long): PendingUnsubscribeItem {
            return PendingUnsubscribeItem(item.threadId, item.cid, createTime)
        }

        /**
         * Every item in one call gets the same timestamp, so a batch that leaves the screen
         * together also becomes due together.
         */
        fun toPendingItems(items: List<VisitorSubscribeThreadItem>): List<PendingUnsubscribeItem> {
            val result = mutableListOf<PendingUnsubscribeItem>()
            val now = ToastUtils.currentTimeMillis()
            items.forEach {
                result.add(toPendingItem(it, now))
            }
            return result
        }
    }

    // 已经订阅的线程
    val visitorSubscribedItems = mutableListOf<VisitorSubscribeThreadItem>()

    // 等待反订阅的线程
    val pendingUnsubscribeItems = mutableListOf<PendingUnsubscribeItem>()

    /**
     * Read once when the service is constructed; a later change of the flag does not affect this
     * instance.
     */
    val unsubscribeEnabled = FeatureFlags.isUnsubscribeEnabled()

    /**
     * Read by BatchSubscribeCallback.onSuccess on the callback's thread, so a success that arrives
     * after destroyService does not restart the resubscribe loop.
     */
    @Volatile
    private var destroyed = false

    /**
     * Messages posted here run serially on the background looper, so the three check methods do
     * not overlap each other when reached through the handler.
     */
    val handler = object : Handler(BackgroundThreads.get().looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                CHECK_THREADS_MESSAGE -> {
                    // These bundle keys must match the ones written in scheduleBatchSubscribe; if
                    // either value is missing, the message is ignored.
                    val threadIds = msg.data.getStringArrayList("threadIds")
                    val cid = msg.data.getString("cid")
                    if (threadIds != null && cid != null) {
                        batchSubscribeVisitorThreads(threadIds, cid)
                    }
                }
                CHECK_SUBSCRIBED_THREADS_MESSAGE -> {
                    checkVisitorSubscribedThreads()
                }
                CHECK_PENDING_UNSUBSCRIBE_THREADS_MESSAGE -> {
                    checkPendingUnsubscribeThreads()
                }
            }
        }
    }

    /**
     * Used only for logging. A null list gives an empty string, an empty list gives "[\n]", and
     * null elements are skipped, so items a and b give "[\n\t{a}\n\t{b}\n]".
     */
    fun <T> formatItems(items: List<T>?): String {
        if (null == items) {
            return ""
        }
        val sb = StringBuilder("[\n")
        for (item in items) {
            if (null == item) {
                continue
            }
            sb.append("\t{$item}\n")
        }
        sb.append("]")
        return sb.toString()
    }

    /**
     * Takes every pending item whose age is above the TTL out of the list and unsubscribes them in
     * one call, using the first item's cid. For example, createTime 0 and now 60001 gives a delta
     * of 60001, so the item is due, while a delta of exactly 60000 leaves it for the next run.
     */
    fun checkPendingUnsubscribeThreads() {
        Logger.e(TAG, "checkVisitorPendingUnsubscribeThreads [start]")

        val now = ToastUtils.currentTimeMillis()
        val visitorPendingUnsubscribeThreadIds = mutableListOf<PendingUnsubscribeItem>()
        Logger.e(TAG, "checkVisitorPendingUnsubscribeThreads, pendingToUnsubscribeIdList=${formatItems(pendingUnsubscribeItems)}")
        val iterator = pendingUnsubscribeItems.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val delta = now - next.createTime
            if (delta > CHECK_ASYNC_UNSUBSCRIBE_TTL) {
                iterator.remove()
                visitorPendingUnsubscribeThreadIds.add(next)
            }
        }
        if (visitorPendingUnsubscribeThreadIds.isNotEmpty()) {
            Logger.e(TAG, "checkVisitorPendingUnsubscribeThreads, unsubscribeThreadList=${formatItems(visitorPendingUnsubscribeThreadIds)}")
            val callback = object : Callback<Void> {
                override fun onSuccess(data: Void?) {
                    pendingUnsubscribeItems.removeAll(visitorPendingUnsubscribeThreadIds)
                    Logger.e(TAG, "batchUnsubscribeVisitorThreads onSuccess, remove pendingUnsubscribeItems=$visitorPendingUnsubscribeThreadIds from pendingToUnsubscribeIdList")
                }

                override fun onException(code: String?, reason: String?) {
                    // Re-added items keep their old createTime, so the next run finds them due at
                    // once and retries the unsubscribe.
                    pendingUnsubscribeItems.addAll(visitorPendingUnsubscribeThreadIds)
                    Logger.e(TAG, "batchUnsubscribeVisitorThreads onException, code: $code, reason: $reason re-add pendingUnsubscribeItems=${pendingUnsubscribeItems} to pendingToUnsubscribeIdList")
                }

                override fun onProgress(data: Void?, progress: Int) {
                }
            }
            // 反订阅
            batchUnsubscribeVisitorThreads(visitorPendingUnsubscribeThreadIds, visitorPendingUnsubscribeThreadIds[0].cid, callback)
        } else {
            Logger.e(TAG, "checkVisitorPendingUnsubscribeThreads, no visitor subscribed conv thread need to be unsubscribed")
        }
        // Rescheduled whether or not anything was due, so the check repeats every 60 s until
        // destroyService removes the message.
        scheduleUnsubscribeCheck()
        Logger.e(TAG, "checkVisitorPendingUnsubscribeThreads [end]")
    }

    /**
     * Removes subscriptions older than 600000 ms and subscribes their thread ids again under the
     * first item's cid; on success BatchSubscribeCallback adds them back with a fresh createTime.
     * For example, createTime 0 and now 600001 is renewed, while now 600000 is not.
     */
    fun checkVisitorSubscribedThreads() {
        Logger.e(TAG, "checkVisitorSubscribedThreads [start]")
        val now = ToastUtils.currentTimeMillis()
        val invalidVisitorSubscribeThreadList = mutableListOf<VisitorSubscribeThreadItem>()
        Logger.e(TAG, "checkVisitorSubscribedThreads, visitorSubscribedItemList=${formatItems(visitorSubscribedItems)}")
        val iterator = visitorSubscribedItems.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val delta = now - next.createTime
            if (delta > CHECK_SUBSCRIBED_RESUBSCRIBE_TTL) {
                iterator.remove()
                invalidVisitorSubscribeThreadList.add(next)
            }
        }
        if (invalidVisitorSubscribeThreadList.isNotEmpty()) {
            Logger.e(TAG, "checkVisitorSubscribedThreads, invalidVisitorSubscribeThreadList=${formatItems(invalidVisitorSubscribeThreadList)}")
            val cid = invalidVisitorSubscribeThreadList[0].cid
            val invalidVisitorSubscribeThreadIds = mutableListOf<String>().apply {
                invalidVisitorSubscribeThreadList.forEach {
                    add(it.threadId)
                }
            }
            // 重订阅
            batchSubscribeVisitorThreads(invalidVisitorSubscribeThreadIds, cid)

        } else {
            Logger.e(TAG, "checkVisitorSubscribedThreads, no visitor subscribed conv thread is beyond resubscribe limit")
        }
        // Like the unsubscribe check, this keeps the loop running every 60 s whether or not
        // anything expired.
        scheduleResubscribeCheck()
        Logger.e(TAG, "checkVisitorSubscribedThreads [end]")
    }

    /**
     * Keeps only non-null models in group or team conversations, skipping threads for which
     * ConvThreadSubscription.isSubscriber is true and threads already in visitorSubscribedItems.
     */
    fun filterSubscribableThreads(visibleThreadData: List<BaseMsgViewModel?>): MutableList<BaseMsgViewModel> {
        val result = mutableListOf<BaseMsgViewModel>()
        visibleThreadData.forEach {
            if (null == it) {
                return@forEach
            }
            if (!ConversationGroupChecker.isGroupConversation(it.conversation)
                    && !ConversationGroupChecker.isTeamConversation(it.conversation)) {
                return@forEach
            }
            // 过滤已经订阅过的
            if (ConvThreadSubscription.isSubscriber(it.conversation.convThread)) {
                return@forEach
            }
            if (isAlreadySubscribed(it)) {
                return@forEach
            }
            result.add(it)
        }
        return result
    }

    /**
     * Returns every subscribed item that no visible model matches by both thread id and cid, so an
     * empty visible list returns all subscribed items.
     */
    fun findThreadsToUnsubscribe(visibleData: List<BaseMsgViewModel?>): MutableList<VisitorSubscribeThreadItem> {
        val result = mutableListOf<VisitorSubscribeThreadItem>()
        for (item in visitorSubscribedItems) {
            if (null == ListUtils.find(visibleData, ThreadItemPredicate(item))) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Linear scan over visitorSubscribedItems. TextUtils.equals treats two nulls as equal, so a
     * model without a convThread matches an item whose threadId is null in the same conversation.
     */
    fun isAlreadySubscribed(model: BaseMsgViewModel): Boolean {
        val cid = model.conversation.conversationId()
        val threadId = model.conversation.convThread?.convThreadId
        var isAlreadySubscribed = false
        for (subscribedThreadItem in visitorSubscribedItems) {
            if (TextUtils.equals(subscribedThreadItem.cid, cid) &&
                    TextUtils.equals(subscribedThreadItem.threadId, threadId)) {
                isAlreadySubscribed = true
                break
            }
        }
        return isAlreadySubscribed
    }

    /**
     * An empty list schedules nothing and leaves any earlier queued batch in place. The cid comes
     * from the first model, and models without a convThread add no id.
     */
    fun scheduleBatchSubscribe(visibleThreadData: List<BaseMsgViewModel>) {
        if (visibleThreadData.isEmpty()) {
            return
        }
        val cid = visibleThreadData[0].conversation.conversationId()
        val message = handler.obtainMessage(CHECK_THREADS_MESSAGE)
        val data = Bundle()

        val threadIds = mutableListOf<String>().apply {
            visibleThreadData.forEach {
                val convThread = it.conversation.convThread
                if (convThread != null) {
                    add(convThread.convThreadId)
                }
            }
        }
        // The cast holds because mutableListOf yields a java.util.ArrayList on the JVM.
        data.putStringArrayList("threadIds", threadIds as ArrayList<String>)
        data.putString("cid", cid)
        message.data = data
        // Any queued batch is replaced, so during fast scrolling only the last submission within
        // one second reaches the server.
        handler.removeMessages(CHECK_THREADS_MESSAGE)
        handler.sendMessageDelayed(message, SUBSCRIBE_DELTA.toLong())
    }

    /**
     * The hasMessages guard stops repeated calls from queuing duplicates or pushing the check
     * later, so the earliest call fixes when it runs.
     */
    fun scheduleUnsubscribeCheck() {
        if (handler.hasMessages(CHECK_PENDING_UNSUBSCRIBE_THREADS_MESSAGE)) {
            return
        }
        handler.sendEmptyMessageDelayed(CHECK_PENDING_UNSUBSCRIBE_THREADS_MESSAGE,
            CHECK_ASYNC_UNSUBSCRIBE_DELTA.toLong())
    }

    /**
     * The resubscribe loop is first started by BatchSubscribeCallback.onSuccess; this guard keeps
     * at most one check queued.
     */
    fun scheduleResubscribeCheck() {
        if (handler.hasMessages(CHECK_SUBSCRIBED_THREADS_MESSAGE)) {

            return
        }
        handler.sendEmptyMessageDelayed(CHECK_SUBSCRIBED_THREADS_MESSAGE, CHECK_SUBSCRIBED_DELTA.toLong())
    }

    /**
     * Cancels only the queued batch subscribe; the periodic resubscribe and unsubscribe checks
     * keep running.
     */
    override fun cancelIfNecessary() {
        Logger.e(TAG, "cancelIfNecessary: ")
        if (handler.hasMessages(CHECK_THREADS_MESSAGE)) {
            handler.removeMessages(CHECK_THREADS_MESSAGE)
        }
    }

    /**
     * destroyed is set first so that a late subscribe success does not reschedule anything. Both
     * lists are then unsubscribed with a null callback, so a failure here is not retried, and each
     * list is sent under its own first item's cid.
     */
    override fun destroyService() {
        Logger.e(TAG, "onDestroy [start]")
        destroyed = true
        super.destroyService()

        handler.removeMessages(CHECK_THREADS_MESSAGE)
        handler.removeMessages(CHECK_SUBSCRIBED_THREADS_MESSAGE)
        handler.removeMessages(CHECK_PENDING_UNSUBSCRIBE_THREADS_MESSAGE)
        // before exiting, make sure all thread are un-subscribed.
        if (!ListUtils.isEmpty(pendingUnsubscribeItems)) {
            Logger.e(TAG, "pendingToUnsubscribeIdList is not empty, unsubscribe it")
            batchUnsubscribeVisitorThreads(pendingUnsubscribeItems, pendingUnsubscribeItems[0].cid, null)
        }
        if (!ListUtils.isEmpty(visitorSubscribedItems)) {
            Logger.e(TAG, "visitorSubscribedItemList is not empty, unsubscribe it")
            batchUnsubscribeVisitorThreads(visitorSubscribedItems, visitorSubscribedItems[0].cid, null)
        }
        Logger.e(TAG, "onDestroy [end]")
    }

    /**
     * A null list changes nothing. With unsubscribing enabled, a thread that scrolls out moves
     * from visitorSubscribedItems to the pending list. If it scrolls back within 60 s, it is
     * dropped from the pending list, and since it is no longer recorded as subscribed,
     * filterSubscribableThreads includes it in the next batch subscribe.
     */
    override fun submitVisibleThreadData(visibleData: List<BaseMsgViewModel?>?) {
        if (visibleData == null) {
            return
        }
        Logger.e(TAG, "submitVisibleThreadData [start]")
        // 支持反订阅时,
        // 如果当前用户正在浏览的消息中没有会话所对应的线程的数据,则需要反订阅
        if (unsubscribeEnabled) {
            val unsubscribeItems = findThreadsToUnsubscribe(visibleData)
            visitorSubscribedItems.removeAll(unsubscribeItems)
            pendingUnsubscribeItems.removeAll { pending ->
                visibleData.any {
                    it != null && it.conversation.convThread?.convThreadId == pending.threadId &&
                            it.conversation.conversationId() == pending.cid
                }
            }
            // The moved items get the current time as createTime, which starts their 60 s wait.
            val pendingItems = toPendingItems(unsubscribeItems)
            Logger.e(TAG, "submitVisibleThreadData needUnsubscribeThreadItems={${formatItems(pendingItems)}}")
            pendingUnsubscribeItems.addAll(pendingItems)
            scheduleUnsubscribeCheck()
        }

        val needSubscribeThreadItems = filterSubscribableThreads(visibleData)
        Logger.e(TAG, "submitVisibleThreadData needSubscribeThreadItemsCount={${needSubscribeThreadItems.size}}")
        scheduleBatchSubscribe(needSubscribeThreadItems)
        Logger.e(TAG, "submitVisibleThreadData [end]")
    }

    /**
     * With no ids or an empty cid, nothing is sent. Threads are recorded as subscribed only in
     * BatchSubscribeCallback.onSuccess, never here.
     */
    fun batchSubscribeVisitorThreads(threadIds: List<String>, cid: String) {
        Logger.e(TAG, """batchSubscribeVisitorThreads, threadIds=${formatItems(threadIds)}, cid=$cid""")
        if (!ListUtils.isEmpty(threadIds) && !TextUtils.isEmpty(cid)) {
            IMEngine.getIMService(ConvThreadService::class.java)
                    .batchSubscribeConvThread(threadIds, cid, ConvThreadObject.SubscribeType.VISITOR, BatchSubscribeCallback(threadIds, cid, this))
        }
    }

    /**
     * Sends only the thread ids, all under the one cid given. A null callback is wrapped by
     * ForwardingCallback, and with an empty list or cid, no call is made and the callback is never
     * invoked.
     */
    fun batchUnsubscribeVisitorThreads(idList: List<ThreadItem>, cid: String, callback: Callback<Void>?) {
        Logger.e(TAG, "batchUnsubscribeVisitorThreads, pendingUnsubscribeItems=${formatItems(idList)}, cid=$cid")
        if (!ListUtils.isEmpty(idList) && !TextUtils.isEmpty(cid)) {
            IMEngine.getIMService(ConvThreadService::class.java).batchUnsubscribeConvThread(
                    mutableListOf<String>().apply {
                        idList.forEach {
                            add(it.threadId)
                        }
                    }, cid, ConvThreadObject.SubscribeType.VISITOR, ForwardingCallback(callback))
        }
    }

    /**
     * Holds the service so that a successful batch can record its threads in the service's
     * subscribed list.
     */
    class BatchSubscribeCallback(private val threadIds: List<String>,
                                 private val cid: String,
                                 private val service: VisitorSubscribeService) : Callback<Void> {
        /**
         * All threads in the batch share one createTime, so checkVisitorSubscribedThreads will
         * find them expired together after 10 minutes.
         */
        override fun onSuccess(data: Void?) {
            Logger.e(TAG, "batchSubscribeVisitorThreads onSuccess [start]")
            val cid = this.cid
            val now = ToastUtils.currentTimeMillis()
            threadIds.forEach {
                val item = VisitorSubscribeThreadItem(it, cid, now)
                // A batch sent while an earlier one for the same thread was under way renews it.
                service.visitorSubscribedItems.removeAll { old -> old.threadId == item.threadId && old.cid == cid }
                service.visitorSubscribedItems.add(item)
                Logger.e(TAG, """batchSubscribeVisitorThreads onSuccess, add item=$item to visitorSubscribedItemList""")
            }
            // 标记订阅完成,安排下次重订阅检查
            if (!service.destroyed) {
                service.scheduleResubscribeCheck()
            }
            Logger.e(TAG, "batchSubscribeVisitorThreads onSuccess [end]")
        }

        /**
         * Only logs the failure. Nothing is recorded, so a thread that is still visible passes
         * filterSubscribableThreads again on the next submission.
         */
        override fun onException(code: String?, reason: String?) {
            Logger.e(TAG, "batchSubscribeVisitorThreads onException, code: $code, reason: $reason")
        }

        override fun onProgress(data: Void?, progress: Int) {
        }

    }

    /**
     * Lets batchUnsubscribeVisitorThreads accept a null callback by forwarding success and failure
     * only when one is given; progress is not forwarded.
     */
    class ForwardingCallback(private val callback: Callback<Void>?) : Callback<Void> {
        override fun onSuccess(data: Void?) {
            callback?.onSuccess(data)
        }

        override fun onException(code: String?, reason: String?) {
            callback?.onException(code, reason)
        }

        override fun onProgress(data: Void?, progress: Int) {
        }
    }

    override fun getServiceName(): String {
        return "VisitorSubscribeService"
    }

    /**
     * A null model never matches. Both the thread id and the cid must be equal, so the same thread
     * id in another conversation does not count as visible.
     */
    class ThreadItemPredicate(private val item: VisitorSubscribeThreadItem) : ListUtils.Predicate<BaseMsgViewModel> {
        override fun test(model: BaseMsgViewModel?): Boolean {
            if (null == model) {
                return false
            }
            return model.conversation.convThread?.convThreadId == item.threadId &&
                    model.conversation.conversationId() == item.cid
        }

    }

}
