/*
 * Exposes the client's commentFeed call as a function object over the client, a nullable request
 * and a nullable handler; invoking it forwards both arguments without any checks.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFeedCommentRequest
import com.alibaba.odyssey.rpc.models.RecFeedCommentResponse
import com.laiwang.idl.client.RequestHandler

object CommentFeedFunction : (RecommendFeedI, RecFeedCommentRequest?, RequestHandler<RecFeedCommentResponse>?) -> Unit {
    override fun invoke(feedClient: RecommendFeedI, request: RecFeedCommentRequest?, handler: RequestHandler<RecFeedCommentResponse>?) {
        feedClient.commentFeed(request, handler)
    }
}
