/*
 * Exposes RecommendFeedI.queryUserRecommendFeedList as one function object that is both a
 * Function3 and, through FunctionReferenceImpl, a callable reference reporting the method name and
 * its JVM signature.
 */
package com.alibaba.odyssey.rpc

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to RecommendFeedI.queryUserRecommendFeedList.
object QueryUserRecommendFeedListFunction: FunctionReferenceImpl(3, com.alibaba.odyssey.rpc.client.RecommendFeedI::class.java, "queryUserRecommendFeedList", "queryUserRecommendFeedList(Lcom/alibaba/odyssey/rpc/models/RecUserRecommendQueryModel;Lcom/laiwang/idl/client/RequestHandler;)V", 0), Function3<com.alibaba.odyssey.rpc.client.RecommendFeedI, com.alibaba.odyssey.rpc.models.RecUserRecommendQueryModel, com.laiwang.idl.client.RequestHandler<com.alibaba.odyssey.rpc.models.RecUserRecommendQueryResult>, Any?> {
    /**
     * Passes the recommend query model and result handler to the given client; results arrive
     * later through the handler, not as a return value.
     */
    override operator fun invoke(p1: com.alibaba.odyssey.rpc.client.RecommendFeedI, p2: com.alibaba.odyssey.rpc.models.RecUserRecommendQueryModel, p3: com.laiwang.idl.client.RequestHandler<com.alibaba.odyssey.rpc.models.RecUserRecommendQueryResult>) {
        return p1.queryUserRecommendFeedList(p2, p3)
    }
}
