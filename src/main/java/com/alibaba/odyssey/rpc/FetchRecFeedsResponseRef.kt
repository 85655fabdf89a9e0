/*
 * Wraps RecommendFeedI.fetchRecFeeds as a callable object that takes three arguments: the
 * receiver, the request and the result handler. Code can then hold the method as a function value
 * and run it through invoke.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFetchFeedListResponse
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import com.laiwang.idl.client.RequestHandler
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to RecommendFeedI.fetchRecFeeds.
object FetchRecFeedsResponseRef : FunctionReferenceImpl(3, RecommendFeedI::class.java,
    "fetchRecFeeds",
    "fetchRecFeeds(Lcom/alibaba/odyssey/rpc/models/RecFetchFeedsRequest;Lcom/laiwang/idl/client/RequestHandler;)V",
    0), Function3<RecommendFeedI, RecFetchFeedsRequest?, RequestHandler<RecFetchFeedListResponse>?, Any?> {

    // Hot-patch hook.
    @Transient
    private var `$ipChange`: IpChange? = null

    override fun invoke(p1: RecommendFeedI, p2: RecFetchFeedsRequest?, p3: RequestHandler<RecFetchFeedListResponse>?): Unit {
        var ipChange = `$ipChange`
        // When the runtime supports the hook, the whole call goes to ipc$dispatch with this and
        // all three arguments, and the service method is not called.
        if (AndroidInstantRuntime.support(ipChange, "497070014")) {
            ipChange!!.`ipc$dispatch`("497070014", arrayOf<Any?>(this, p1, p2, p3))
        } else {
            // The request and handler are passed on as given, nulls included.
            return p1.fetchRecFeeds(p2, p3)
        }
    }
}
