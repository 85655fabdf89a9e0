/*
 * Keeps RecommendFeedI.queryBrowseHistory as a plain function value taking the client, the request
 * and the response handler.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecQueryBrowseHistoryRequest
import com.alibaba.odyssey.rpc.models.RecQueryBrowseHistoryResponse
import com.laiwang.idl.client.RequestHandler

val QueryBrowseHistoryRef: (RecommendFeedI, RecQueryBrowseHistoryRequest, RequestHandler<RecQueryBrowseHistoryResponse>) -> Unit =
    RecommendFeedI::queryBrowseHistory
