/*
 * Turns a nullable CallCanceledEvent into a plain object holding the ding id as a Long and the
 * toast text. A null event gives null.
 */
package unnamed

import com.alibaba.android.ding.data.idl.CallCanceledEvent

/**
 * Description: 通话取消事件数据，包含 dingId 及提示文案
 */
class CallCanceledEventObject {
    var dingId: Long = 0
    var toastContent: String? = null

    companion object CallCanceledEventObjectFactory {
        /**
         * 模型映射
         */
        fun fromEvent(model: CallCanceledEvent?): CallCanceledEventObject? {
            // Inside run the receiver is the event, so the dingId and toastContent read below are
            // the event's fields.
            model?.run {
                val ek = CallCanceledEventObject()
                ek.dingId = ValueUtils.toLong(dingId)
                ek.toastContent = toastContent
                return ek
            }
            return null
        }
    }

    override fun toString(): String {
        return "CallCanceledEventObject(dingId=$dingId, toastContent=$toastContent)"
    }


}
