/*
 * Provides RecommendFeedI::uploadFeedCover as a KFunction3 over the service, a
 * RecUploadFeedCoverRequest and a RequestHandler for RecUploadFeedCoverResponse.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecUploadFeedCoverRequest
import com.alibaba.odyssey.rpc.models.RecUploadFeedCoverResponse
import com.laiwang.idl.client.RequestHandler

import kotlin.reflect.KFunction3

internal val UploadFeedCoverRef: KFunction3<@ParameterName(name = "p0") RecommendFeedI, @ParameterName(name = "p1") RecUploadFeedCoverRequest, @ParameterName(name = "p2") RequestHandler<RecUploadFeedCoverResponse>, Unit> =
  RecommendFeedI::uploadFeedCover
