/*
 * Wraps RecommendFeedI.queryFeedCommentList as a three-argument function value, with the service
 * as receiver, so the method itself can be handed to code expecting Function3.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFeedCommentListRequest
import com.alibaba.odyssey.rpc.models.RecFeedCommentListResponse
import com.laiwang.idl.client.RequestHandler
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to [RecommendFeedI.queryFeedCommentList].
 */
internal object QueryFeedCommentListReference : FunctionReferenceImpl(3,
    RecommendFeedI::class.java, "queryFeedCommentList",
    "queryFeedCommentList(Lcom/alibaba/odyssey/rpc/models/RecFeedCommentListRequest;Lcom/laiwang/idl/client/RequestHandler;)V",
    0), Function3<RecommendFeedI, RecFeedCommentListRequest?, RequestHandler<RecFeedCommentListResponse>?, Any?> {
    /**
     * The arguments passed to the base constructor are arity 3, owner interface, method name and
     * JVM descriptor; invoke forwards the possibly-null request and handler unchanged and returns
     * Unit.
     */
    override fun invoke(p1: RecommendFeedI, p2: RecFeedCommentListRequest?,
                        p3: RequestHandler<RecFeedCommentListResponse>?) {
        p1.queryFeedCommentList(
            p2, p3)
    }
}
