package unnamed

import com.alibaba.android.flash.commerce.FlashDetailCommerceListener
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.idl.model.GetMinutesCommerceRequestModel
import com.alibaba.android.flash.idl.model.GetMinutesCommerceResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The paywall state of one minutes detail page, asked of the minutes commerce service. It stays in
 * force: the page is unpaid until the service answers that it is paid, and a request for the paid
 * content is refused while unpaid.
 */
class CommerceManager(private val detailData: DetailData) {
    private val listeners = CopyOnWriteArrayList<FlashDetailCommerceListener>()
    private var commerce: GetMinutesCommerceResponseModel? = null
    private var paused = false

    val isPaid: Boolean
        get() = commerce?.paid == true

    fun start() {
        FlashMinutesRpc.getMinutesCommerce2(GetMinutesCommerceRequestModel().apply { taskUuid = detailData.uuid },
            object : DDCallback<GetMinutesCommerceResponseModel> {
                override fun onSuccess(result: GetMinutesCommerceResponseModel?) {
                    commerce = result
                    listeners.forEach { it.onCommerceDataChanged() }
                }

                override fun onFail(error: ApiError?) {
                    FlashLogger.log("CommerceManager", "commerce query failed: ${error?.getReason()}")
                }
            })
    }

    fun addListener(listener: FlashDetailCommerceListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: FlashDetailCommerceListener) {
        listeners.remove(listener)
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    /** Asks for the paid content: answered only when paid, else refused. */
    fun requestCommerce(callback: DDCallback<Any>?) {
        val current = commerce
        if (current != null && isPaid) {
            callback?.onSuccess(current)
        } else {
            callback?.onFail(ApiError("402", "not paid"))
        }
    }

    fun release() {
        listeners.clear()
        commerce = null
    }
}
