package unnamed

import com.alibaba.wukong.Callback

/**
 * A callback that receives its result through [onDataReceived]; a failure is only logged unless
 * [onException] is overridden.
 */
abstract class OrgSaveCallback<T> : Callback<T> {
    abstract fun onDataReceived(data: T?)

    override fun onSuccess(result: T) {
        onDataReceived(result)
    }

    override fun onException(code: String?, reason: String?) {
        Logger.info("OrgSaveCallback", "failed, code:$code, reason:$reason")
    }
}
