package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener

/** No-op listener; subclasses override only the callbacks they need. */
open class DefaultApiListener<T> : ApiEventListener<T> {
    override fun onProgress(data: Any?, progress: Int) {
    }

    /**
     * Errors are silently dropped unless a subclass overrides this.
     */
    override fun onException(code: String?, reason: String?) {
    }

    override fun onDataReceived(data: T) {
    }
}
