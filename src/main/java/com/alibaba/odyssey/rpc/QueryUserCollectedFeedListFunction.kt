/*
 * Exposes RecommendFeedI.queryUserCollectedFeedList as one function object that is both a
 * Function3 and, through FunctionReferenceImpl, a callable reference whose name is the method
 * name.
 */
package com.alibaba.odyssey.rpc

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to RecommendFeedI.queryUserCollectedFeedList.
object QueryUserCollectedFeedListFunction: FunctionReferenceImpl(3, com.alibaba.odyssey.rpc.client.RecommendFeedI::class.java, "queryUserCollectedFeedList", "queryUserCollectedFeedList(Lcom/alibaba/odyssey/rpc/models/RecUserCollectQueryModel;Lcom/laiwang/idl/client/RequestHandler;)V", 0), Function3<com.alibaba.odyssey.rpc.client.RecommendFeedI, com.alibaba.odyssey.rpc.models.RecUserCollectQueryModel, com.laiwang.idl.client.RequestHandler<com.alibaba.odyssey.rpc.models.RecUserCollectQueryResult>, Any?> {
    /**
     * Passes the collect query model and result handler to the given client; the reply arrives
     * later through the handler, not as a return value.
     */
    override operator fun invoke(p1: com.alibaba.odyssey.rpc.client.RecommendFeedI, p2: com.alibaba.odyssey.rpc.models.RecUserCollectQueryModel, p3: com.laiwang.idl.client.RequestHandler<com.alibaba.odyssey.rpc.models.RecUserCollectQueryResult>) {
        return p1.queryUserCollectedFeedList(p2, p3)
    }
}
