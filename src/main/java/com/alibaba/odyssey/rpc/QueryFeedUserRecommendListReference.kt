/*
 * Wraps RecommendFeedI.queryFeedUserRecommendList as a three-argument function value, with the
 * service as receiver, so the method can be passed where a Function3 or KFunction is expected.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFeedUserRecommendQueryModel
import com.alibaba.odyssey.rpc.models.RecFeedUserRecommendResult
import com.laiwang.idl.client.RequestHandler
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to [RecommendFeedI.queryFeedUserRecommendList].
 */
internal object QueryFeedUserRecommendListReference : FunctionReferenceImpl(3,
    RecommendFeedI::class.java, "queryFeedUserRecommendList",
    "queryFeedUserRecommendList(Lcom/alibaba/odyssey/rpc/models/RecFeedUserRecommendQueryModel;Lcom/laiwang/idl/client/RequestHandler;)V",
    0), Function3<RecommendFeedI, RecFeedUserRecommendQueryModel?, RequestHandler<RecFeedUserRecommendResult>?, Any?> {
    /**
     * Used as a KFunction, its name is "queryFeedUserRecommendList", which is the label
     * QueryFeedUserRecommendCallback would put in its logs; invoke forwards query and handler
     * unchanged.
     */
    override fun invoke(p1: RecommendFeedI, p2: RecFeedUserRecommendQueryModel?,
                        p3: RequestHandler<RecFeedUserRecommendResult>?) {
        p1.queryFeedUserRecommendList(
            p2, p3)
    }
}
