/*
 * Wraps RecommendFeedI.queryRecFeedDetail as a Function3 value, so the call can be passed around
 * and invoked with its three arguments.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest
import com.laiwang.idl.client.RequestHandler

internal object QueryRecFeedDetailRef : Function3<RecommendFeedI, RecFetchFeedDetailRequest, RequestHandler<RecFeedDetail>, Unit> {

    override fun invoke(feedService: RecommendFeedI, request: RecFetchFeedDetailRequest, handler: RequestHandler<RecFeedDetail>) {
        // Results reach the caller only through handler, since invoke returns Unit.
        feedService.queryRecFeedDetail(request, handler)
    }
}
