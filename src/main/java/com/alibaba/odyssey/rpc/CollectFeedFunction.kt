/*
 * Exposes the client's collectFeed call as a function object over the client, a nullable model and
 * a nullable handler; invoking it only forwards both arguments.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFeedCollectModel
import com.alibaba.odyssey.rpc.models.RecFeedCollectResult
import com.laiwang.idl.client.RequestHandler

object CollectFeedFunction : (RecommendFeedI, RecFeedCollectModel?, RequestHandler<RecFeedCollectResult>?) -> Unit {
    override fun invoke(feedClient: RecommendFeedI, model: RecFeedCollectModel?, handler: RequestHandler<RecFeedCollectResult>?) {
        feedClient.collectFeed(model, handler)
    }

}
