/*
 * Holds a function reference to RecommendFeedI::uploadBehaviorData, typed to take the service, a
 * RecUploadBehaviorDataRequest and a RequestHandler for RecUploadBehaviorDataResponse.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataRequest
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataResponse
import com.laiwang.idl.client.RequestHandler

import kotlin.reflect.KFunction3

internal val UploadBehaviorDataRef: KFunction3<@ParameterName(name = "p0") RecommendFeedI, @ParameterName(name = "p1") RecUploadBehaviorDataRequest, @ParameterName(name = "p2") RequestHandler<RecUploadBehaviorDataResponse>, Unit> =
  RecommendFeedI::uploadBehaviorData
