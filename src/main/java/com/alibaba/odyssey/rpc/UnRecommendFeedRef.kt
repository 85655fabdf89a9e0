/*
 * Exposes RecommendFeedI::unRecommendFeed as a typed function reference, so code can call it with
 * a service, a RecFeedRecommendModel and a RequestHandler, or read its name.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecFeedRecommendModel
import com.alibaba.odyssey.rpc.models.RecFeedRecommendResult
import com.laiwang.idl.client.RequestHandler

import kotlin.reflect.KFunction3

internal val UnRecommendFeedRef: KFunction3<@ParameterName(name = "p0") RecommendFeedI, @ParameterName(name = "p1") RecFeedRecommendModel, @ParameterName(name = "p2") RequestHandler<RecFeedRecommendResult>, Unit> =
    RecommendFeedI::unRecommendFeed
