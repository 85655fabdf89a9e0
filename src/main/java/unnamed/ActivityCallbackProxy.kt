package unnamed

import android.app.Activity
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener

/**
 * Hands a server callback's results on only while its activity is alive, so a page that has closed
 * is not told.
 */
object ActivityCallbackProxy {
    @JvmStatic
    fun <T> wrap(listener: ApiEventListener<T>, type: Class<*>, activity: Activity?): ApiEventListener<T> =
        object : ApiEventListener<T> {
            private fun alive() = activity != null && !activity.isFinishing && !activity.isDestroyed

            override fun onDataReceived(data: T) {
                if (alive()) listener.onDataReceived(data)
            }

            override fun onException(code: String, reason: String) {
                if (alive()) listener.onException(code, reason)
            }

            override fun onProgress(data: Any, progress: Int) {
                if (alive()) listener.onProgress(data, progress)
            }
        }
}
