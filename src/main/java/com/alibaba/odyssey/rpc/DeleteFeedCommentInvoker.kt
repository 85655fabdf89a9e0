/*
 * Wraps the client call in a plain function type so it can be passed around as a value; it only
 * forwards the request and handler, and the handler receives the response.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteRequest
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteResponse
import com.laiwang.idl.client.RequestHandler

/**
 * 调用 RecommendFeedI.deleteFeedComment
 */
internal object DeleteFeedCommentInvoker : (RecommendFeedI, RecFeedCommentDeleteRequest, RequestHandler<RecFeedCommentDeleteResponse>) -> Unit {
    override fun invoke(
        feedClient: RecommendFeedI,
        request: RecFeedCommentDeleteRequest,
        handler: RequestHandler<RecFeedCommentDeleteResponse>
    ) {
        feedClient.deleteFeedComment(request, handler)
    }
}
