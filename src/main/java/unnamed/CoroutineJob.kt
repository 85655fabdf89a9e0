package unnamed

import com.alibaba.wukong.Callback

/**
 * A callback of chat page work that hands its result on through deliver, unless it was cancelled.
 */
abstract class CoroutineJob<T>(@JvmField protected val callbackList: List<CoroutineJob<*>>) : Callback<T> {
    var isCanceled = false

    abstract fun deliver(data: T)

    override fun onException(code: String?, reason: String?) {
    }
}
