/*
 * Flips the user's subscription to one conversation thread and sends the matching subscribe or
 * unsubscribe request through the IM thread service. setConvThread must run first, because it
 * seeds isSubscribed from the thread's role and stores the thread whose id and parent cid
 * updateSubscription sends. Each request gets a fresh random id, which is kept in a field. The
 * nested callbacks compare their own id with that field, so a failure becomes a boolean state only
 * for the newest request of its kind.
 */
package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.ConvThreadService
import com.alibaba.wukong.im.IMEngine
import java.util.UUID

/**
 * Tracks whether the user subscribes to one conversation thread. `isSubscribed` holds the requested
 * state, so it can change before the server answers.
 */
class ConvThreadSubscription(val cid: String) {
    var isSubscribed: Boolean = false
        private set
    /**
     * Each subscribe call overwrites this id, so SubscribeCallback can tell whether its request is
     * still the latest one.
     */
    private var subscribeRequestId: String? = null
    private var unsubscribeRequestId: String? = null
    private var convThread: ConvThreadObject? = null

    fun setConvThread(convThread: ConvThreadObject?) {
        // A null thread gives false, so the state starts as not subscribed.
        isSubscribed = isSubscriber(convThread)
        this.convThread = convThread
    }

    fun updateSubscription(callback: Callback<Boolean>) {
        // Uses the stored thread's parent cid rather than the cid property.
        val threadId = convThread?.convThreadId
        val cid = convThread?.parentCid
        
        // With no stored thread, or an empty id, this only logs and returns: the state is not
        // flipped and the callback is never called.
        if (threadId.isNullOrEmpty() || cid.isNullOrEmpty()) {
            log("threadId or cid is null")
            return
        }
        
        // 切换订阅期望状态
        isSubscribed = !isSubscribed
        // Example: false becomes true, so a subscribe request is sent; a second call flips back
        // and sends an unsubscribe request.
        if (isSubscribed) {
            subscribe(threadId, cid, callback)
        } else {
            unsubscribe(threadId, cid, callback)
        }
    }

    fun subscribe(
        threadId: String?,
        cid: String?,
        callback: Callback<Boolean>?,
    ) {
        val requestId = generateRequestId()
        subscribeRequestId = requestId
        log("subscribe, requestId: $requestId threadId: $threadId, cid: $cid")
        
        val threadService = IMEngine.getIMService(ConvThreadService::class.java)
        // Without a thread service nothing is sent and the callback is never called, although the
        // request id is already stored.
        threadService?.subscribeConvThread(
            threadId,
            cid,
            ConvThreadObject.SubscribeType.SUBSCRIBE_ENTRANCE,
            SubscribeCallback(callback, this, requestId),
        )
    }

    fun unsubscribe(
        threadId: String?,
        cid: String?,
        callback: Callback<Boolean>?,
    ) {
        val requestId = generateRequestId()
        unsubscribeRequestId = requestId
        log("unsubscribe, requestId: $requestId threadId: $threadId, cid: $cid")
        
        val threadService = IMEngine.getIMService(ConvThreadService::class.java)
        threadService?.unsubscribeConvThread(
            threadId,
            cid,
            ConvThreadObject.SubscribeType.SUBSCRIBE_ENTRANCE,
            UnsubscribeCallback(callback, this, requestId),
        )
    }

    fun generateRequestId(): String {
        return UUID.randomUUID().toString()
    }

    class SubscribeCallback(
        private val callback: Callback<Boolean>?,
        private val subscription: ConvThreadSubscription,
        private val requestId: String,
    ) : DataCallback<Void> {
        override fun onSuccess(data: Void?) {
            log("subscribe success")
            callback?.onSuccess(true)
        }

        override fun onException(code: String?, reason: String?) {
            log("subscribe failed, code: $code, reason: $reason")
            // 只有最后一次请求的 requestId 才返回失败状态
            if (subscription.subscribeRequestId == requestId) {
                callback?.onSuccess(false)
            } else {
                callback?.onException(code, reason)
            }
        }
    }

    class UnsubscribeCallback(
        private val callback: Callback<Boolean>?,
        private val subscription: ConvThreadSubscription,
        private val requestId: String,
    ) : DataCallback<Long> {
        override fun onSuccess(data: Long?) {
            log("unsubscribe success, convThreadId: $data")
            // Reports false, the state after unsubscribing; the returned thread id is only logged.
            callback?.onSuccess(false)
        }

        override fun onException(code: String?, reason: String?) {
            log("unsubscribe failed, code: $code, reason: $reason")
            // 只有最后一次请求的 requestId 才返回失败状态
            if (subscription.unsubscribeRequestId == requestId) {
                callback?.onSuccess(true)
            } else {
                callback?.onException(code, reason)
            }
        }
    }

    companion object {
        @JvmStatic
        fun isSubscriber(convThread: ConvThreadObject?): Boolean {
            if (convThread == null) {
                return false
            }
            // Only the SUBSCRIBER role counts, and any other role is treated as not subscribed.
            return convThread.role == ConvThreadObject.Role.SUBSCRIBER
        }

        /** The user follows no news of the thread: he is not its subscriber. */
        @JvmStatic
        fun isMuted(convThread: ConvThreadObject?): Boolean = !isSubscriber(convThread)

        private fun log(message: String) {
            LogUtil.e("ConvThreadSubscribeHelper", message)
        }
    }

}
