/*
 * Converts a contact guide invite recommendation reply and stores the result in
 * ContactGuideInviteCache under the id the request was made for. This is how the cache read by
 * fetchInviteRecommend gets filled. The listener is handed to ConvertingApiListener. id is fixed
 * at construction, so each request needs its own callback.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.models.ContactGuideInviteRecommendResponseObject
import com.alibaba.android.dingtalkim.models.idl.ContactGuideInviteRecommendResponseModel
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

public class InviteRecommendCallback(
    apiEventListener: ApiEventListener<ContactGuideInviteRecommendResponseObject>?,
    extraLong: Long
) : ConvertingApiListener<ContactGuideInviteRecommendResponseModel, ContactGuideInviteRecommendResponseObject>(
    apiEventListener
) {

    @JvmField
    public val id: Long

    init {
        this.id = extraLong
    }

    // Converts the response and caches it under the requested id
    override fun convertDo(responseModel: ContactGuideInviteRecommendResponseModel?): ContactGuideInviteRecommendResponseObject? {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-590202499")) {
            return change!!.`ipc$dispatch`(
                "-590202499",
                arrayOf<Any?>(this, responseModel)
            ) as ContactGuideInviteRecommendResponseObject?
        }
        // A null model, or a null result from fromModel, returns null and leaves the cache
        // unchanged. The next fetch for this id then asks the service again.
        if (responseModel == null) {
            return null
        }
        val contactGuideInviteRecommendResponseObject: ContactGuideInviteRecommendResponseObject? =
            ContactGuideInviteRecommendResponseObject.fromModel(responseModel)
        if (contactGuideInviteRecommendResponseObject != null) {
            ContactGuideInviteCache.getCache().put(id, contactGuideInviteRecommendResponseObject)
        }
        return contactGuideInviteRecommendResponseObject
    }

    private companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
