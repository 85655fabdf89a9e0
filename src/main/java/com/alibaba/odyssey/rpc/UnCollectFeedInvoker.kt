/*
 * Exposes RecommendFeedI.unCollectFeed as a stateless Function3, so a generic caller can invoke it
 * with client, model and callback. Arguments are passed straight through, nulls included.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFeedCollectModel
import com.alibaba.odyssey.rpc.models.RecFeedCollectResult
import com.laiwang.idl.client.RequestHandler

object UnCollectFeedInvoker :
    Function3<RecommendFeedI, RecFeedCollectModel?, RequestHandler<RecFeedCollectResult>?, Unit> {
    override fun invoke(
        client: RecommendFeedI,
        model: RecFeedCollectModel?,
        callback: RequestHandler<RecFeedCollectResult>?
    ) {
        client.unCollectFeed(model, callback)
    }

}
