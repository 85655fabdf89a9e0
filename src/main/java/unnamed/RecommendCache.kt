/*
 * Fetches the contact recommendation list once and then reuses it. fetchRecommendations answers
 * straight from the companion-held cachedList when one exists. Otherwise it sends a request with
 * fixed bizType, scene and recommendType values, and the reply passes through RecommendCallback.
 * The callback converts the reply with RecommendResponseObjectList.fromIdl and stores it in
 * cachedList. Because the cache sits in the companion object, every RecommendCache instance shares
 * it.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.idl.RecommendRequestModel
import com.alibaba.android.dingtalk.userbase.idl.RecommendResponseModelList
import com.alibaba.android.dingtalk.userbase.model.RecommendResponseObjectList
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.teleconf.sdk.idl.service.RecommendIService
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class RecommendCache {

    class RecommendCallback(listener: ApiEventListener<RecommendResponseObjectList>) :
        ConvertingApiListener<RecommendResponseModelList, RecommendResponseObjectList>(listener) {

        public override fun convertDo(data: RecommendResponseModelList?): RecommendResponseObjectList? {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "2006360252")) {
                return ipChange!!.`ipc$dispatch`("2006360252", this, data) as RecommendResponseObjectList?
            }
            val convertResult = RecommendResponseObjectList.fromIdl(data)
            if (convertResult != null) {
                // Only a non-empty result is kept for later requests
                val items = convertResult.recommendResponseObjectList
                if (!(items == null || items.isEmpty())) {
                    cachedList = convertResult
                }
            }
            // The converted result is returned whether or not it was cached, including null when
            // fromIdl gives null.
            return convertResult
        }

        companion object {
            @Transient
            private var `$ipChange`: IpChange? = null
        }
    }

    fun fetchRecommendations(listener: ApiEventListener<RecommendResponseObjectList>) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1009245003")) {
            ipChange!!.`ipc$dispatch`("-1009245003", this, listener)
            return
        }
        val cached = cachedList
        if (cached != null) {
            // A cache hit calls onDataReceived directly on the caller's thread and sends no
            // request.
            listener.onDataReceived(cached)
            return
        }
        val callback = RecommendCallback(listener)
        val service = ServiceLocator.get(RecommendIService::class.java)
        val requestModel = RecommendRequestModel()
        requestModel.bizType = "contact.generalContacts"
        requestModel.scene = "conf.tel.generalContacts"
        requestModel.recommendType = "recommend"
        service.getRecommendModelList(requestModel, callback)
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null

        /**
         * Set only by RecommendCallback; once it is non-null, fetchRecommendations stops issuing
         * requests.
         */
        private var cachedList: RecommendResponseObjectList? = null
    }
}
