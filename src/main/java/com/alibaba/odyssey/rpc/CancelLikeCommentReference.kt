/*
 * Wraps RecommendFeedI.cancelLikeComment as a three-argument function object, so the call can be
 * passed as a value taking the client, the request and the result handler.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecCommentRecommendRequest
import com.alibaba.odyssey.rpc.models.RecCommentRecommendResponse
import com.laiwang.idl.client.RequestHandler

object CancelLikeCommentReference :
    Function3<RecommendFeedI, RecCommentRecommendRequest, RequestHandler<RecCommentRecommendResponse>, Unit> {

    /**
     * Passes the request and handler straight to the client; the response arrives through the
     * handler, not the return value.
     */
    override fun invoke(
        p1: RecommendFeedI, p2: RecCommentRecommendRequest,
        p3: RequestHandler<RecCommentRecommendResponse>
    ) = p1.cancelLikeComment(p2, p3)
}
