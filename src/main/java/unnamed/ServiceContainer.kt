package unnamed

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.FlashDetailPresenter

/** The services of one minutes detail page, found by their class; none is registered in this build. */
class ServiceContainer(private val presenter: FlashDetailPresenter, private val detailData: DetailData) {
    private val services = LinkedHashMap<Class<*>, DetailService>()

    fun start() {}

    @Suppress("UNCHECKED_CAST")
    fun <T : DetailService> getService(serviceClass: Class<*>?): T? = services[serviceClass] as T?

    fun release() {
        services.clear()
    }
}
