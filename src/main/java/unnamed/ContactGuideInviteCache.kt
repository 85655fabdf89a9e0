/*
 * Serves invite recommendations per id from a process-wide ConcurrentHashMap and asks
 * ContactGuideIService only on a miss. InviteRecommendCallback fills the map when a response
 * converts. A second fetch for the same id after a successful reply is therefore answered from
 * memory. evict drops an entry so the next fetch goes back to the service.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.models.ContactGuideInviteRecommendResponseObject
import com.alibaba.android.dingtalkim.models.idl.service.ContactGuideIService
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import java.util.concurrent.ConcurrentHashMap

object ContactGuideInviteCache {

    @Transient
    private var `$ipChange`: IpChange? = null

    private val cache: ConcurrentHashMap<Long, ContactGuideInviteRecommendResponseObject> =
        ConcurrentHashMap<Long, ContactGuideInviteRecommendResponseObject>()

    public fun fetchInviteRecommend(
        extraLong: Long,
        apiEventListener: ApiEventListener<ContactGuideInviteRecommendResponseObject>?
    ) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1328522962")) {
            change!!.`ipc$dispatch`("1328522962", arrayOf<Any?>(this, extraLong, apiEventListener))
            return
        }
        // Without a listener nothing is fetched or cached, since the result would have nowhere to
        // go.
        if (apiEventListener == null) {
            return
        }
        val contactGuideInviteRecommendResponseObject = cache[extraLong]
        // A hit is delivered synchronously on the caller's thread, before this method returns.
        if (contactGuideInviteRecommendResponseObject != null) {
            apiEventListener.onDataReceived(contactGuideInviteRecommendResponseObject)
            return
        }
        val service = ServiceLocator.get(ContactGuideIService::class.java)
        // Two fetches for the same id made before either reply both reach the service. Each
        // successful conversion puts its result, so the last one written stays.
        service.getContactGuideInviteRecommend(
            extraLong, "0", Int.MAX_VALUE,
            InviteRecommendCallback(apiEventListener, extraLong)
        )
    }

    /**
     * Returns the live map, not a copy; InviteRecommendCallback writes into the cache through it.
     */
    @JvmStatic
    public fun getCache(): ConcurrentHashMap<Long, ContactGuideInviteRecommendResponseObject> {
        return cache
    }

    public fun evict(extraLong: Long) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1972143996")) {
            change!!.`ipc$dispatch`("1972143996", arrayOf<Any?>(this, extraLong))
            return
        }
        cache.remove(extraLong)
    }
}
