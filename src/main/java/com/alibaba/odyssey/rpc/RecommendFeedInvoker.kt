/*
 * Adapts RecommendFeedI.recommendFeed to a three-argument function value, so it can be passed
 * wherever a (client, model, callback) -> Unit is expected. Model and callback are forwarded as
 * given, including null.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFeedRecommendModel
import com.alibaba.odyssey.rpc.models.RecFeedRecommendResult
import com.laiwang.idl.client.RequestHandler

object RecommendFeedInvoker :
    Function3<RecommendFeedI, RecFeedRecommendModel?, RequestHandler<RecFeedRecommendResult>?, Unit> {
    override fun invoke(
        client: RecommendFeedI,
        model: RecFeedRecommendModel?,
        callback: RequestHandler<RecFeedRecommendResult>?
    ) {
        client.recommendFeed(model, callback)
    }

}
