/*
 * Turns callback-style remote calls on RecommendFeedI, LUIInteractionI and AIOneCalendarI handlers
 * into suspend functions, and for some of them adds fire-and-forget variants that take an
 * ApiEventListener. Each suspend method follows the same steps. It looks up its handler in
 * ServiceLocator on the caller's thread and switches to DispatcherProvider.secondaryDispatcher. It
 * then suspends, logs the request as JSON when tracing is on, and fails at once with an
 * RpcException when the device is offline. Otherwise it calls the handler method through an
 * unbound function reference, passing a callback object for that method. The callback gets the
 * start time, this service, the function reference and the continuation, and the caller stays
 * suspended until that continuation is resumed.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.client.AIOneCalendarI
import com.alibaba.odyssey.rpc.client.LUIInteractionI
import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncRequestModel
import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncResponseModel
import com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel
import com.alibaba.odyssey.rpc.models.RecCommentRecommendRequest
import com.alibaba.odyssey.rpc.models.RecCommentRecommendResponse
import com.alibaba.odyssey.rpc.models.RecFeedCollectModel
import com.alibaba.odyssey.rpc.models.RecFeedCollectResult
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteRequest
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteResponse
import com.alibaba.odyssey.rpc.models.RecFeedCommentListRequest
import com.alibaba.odyssey.rpc.models.RecFeedCommentListResponse
import com.alibaba.odyssey.rpc.models.RecFeedCommentRequest
import com.alibaba.odyssey.rpc.models.RecFeedCommentResponse
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecFeedRecommendModel
import com.alibaba.odyssey.rpc.models.RecFeedRecommendResult
import com.alibaba.odyssey.rpc.models.RecFeedUserRecommendQueryModel
import com.alibaba.odyssey.rpc.models.RecFeedUserRecommendResult
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest
import com.alibaba.odyssey.rpc.models.RecFetchFeedListResponse
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest
import com.alibaba.odyssey.rpc.models.RecQueryBrowseHistoryRequest
import com.alibaba.odyssey.rpc.models.RecQueryBrowseHistoryResponse
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataRequest
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataResponse
import com.alibaba.odyssey.rpc.models.RecUploadFeedCoverRequest
import com.alibaba.odyssey.rpc.models.RecUploadFeedCoverResponse
import com.alibaba.odyssey.rpc.models.RecUserCollectQueryModel
import com.alibaba.odyssey.rpc.models.RecUserCollectQueryResult
import com.alibaba.odyssey.rpc.models.RecUserRecommendQueryModel
import com.alibaba.odyssey.rpc.models.RecUserRecommendQueryResult
import com.alibaba.odyssey.utils.CoroutineUtils
import unnamed.DispatcherProvider
import unnamed.FeedStringRes
import unnamed.JsonUtils
import unnamed.Logger8
import unnamed.OdysseyGrayConfig
import unnamed.ResourceUtils
import unnamed.ServiceLocator
import unnamed.ToastUtils

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Has no fields, so every instance behaves the same. Its only state is what the callbacks receive
 * through this@OdysseyRPCService, which they can use for logging.
 */
class OdysseyRPCService {

    /**
     * Every line goes to Logger8.instance under the fixed tag "OdysseyRPCService". The pieces are
     * forwarded as separate varargs, not joined here.
     */
    fun log(vararg msgList: String) {
        Logger8.instance.log("OdysseyRPCService", *msgList)
    }

    /** Logs pieces that may be null, as the callbacks hand them over. */
    fun logTo(vararg msgList: String?) {
        // Calling toString() on a nullable value gives the text "null". So logTo("traceId: ",
        // null) logs the pieces "traceId: " and "null" instead of failing on the non-null String
        // parameter of log.
        log(*msgList.map { it.toString() }.toTypedArray())
    }

    companion object {
        @JvmStatic
        fun logTo(service: OdysseyRPCService, vararg msgList: String?) = service.logTo(*msgList)
    }

    /**
     * Sends the same request and result model types as recommendFeed, but calls
     * RecommendFeedI::unRecommendFeed with an UnRecommendFeedCallback.
     */
    suspend fun unRecommendFeed(request: RecFeedRecommendModel): RecFeedRecommendResult {
        // This is an unbound reference, so its first parameter is the receiver; that is why it is
        // called as recFun(recHandler, request, callback) below. Its name property supplies the
        // text "unRecommendFeed" for the log lines.
        val recFun = RecommendFeedI::unRecommendFeed
        // Resolved before the dispatcher switch, so the lookup runs on the caller's thread. Every
        // call looks the handler up again instead of caching it.
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        // The suspension and everything inside it runs on the secondary dispatcher: the network
        // check, the JSON logging and the handler call. None of it runs on the caller's thread.
        return withContext(DispatcherProvider.secondaryDispatcher) {
            // Turns the callback API into a suspension. If the calling coroutine is cancelled
            // while waiting, this call ends with CancellationException. Nothing in this block
            // withdraws the remote call itself.
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                // JsonUtils.toJson only runs when info-level tracing is on, so serializing the
                // request costs nothing otherwise.
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                // The request is logged before this check, so a traced request still shows up in
                // the log even when it is never sent.
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    // The caller's suspend call throws an RpcException with code "-999" and the
                    // localized text from FeedStringRes.dt_common_network_error.
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    // Leaving the block here is required. Falling through would still start the
                    // remote call, and if its callback then resumed the same continuation a second
                    // time, the coroutine library would throw IllegalStateException.
                    return@suspendCancellableCoroutine
                }
                // The cast adapts the typed continuation to the parameter type the callback
                // constructor takes. Generics are erased, so the cast is not checked at runtime.
                // Whatever the callback resumes with becomes the value this method returns.
                val callback = UnRecommendFeedCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                // Starts the remote call. The coroutine stays suspended until something resumes
                // cont, and only the callback holds it.
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Runs the same steps as unRecommendFeed against RecommendFeedI::uploadBehaviorData. Callers
     * get a RecUploadBehaviorDataResponse, or an RpcException right away when offline.
     */
    suspend fun uploadBehaviorData(request: RecUploadBehaviorDataRequest): RecUploadBehaviorDataResponse {
        val recFun = RecommendFeedI::uploadBehaviorData
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                // The start timestamp is taken at the top of the block, before tracing and the
                // offline check. It reaches the callback together with the function reference,
                // whose name identifies this call.
                val callback = UploadBehaviorDataCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Wraps RecommendFeedI::uploadFeedCover. The request is handed to the handler as is, and the
     * result is whatever UploadFeedCoverCallback resumes the continuation with.
     */
    suspend fun uploadFeedCover(request: RecUploadFeedCoverRequest): RecUploadFeedCoverResponse {
        val recFun = RecommendFeedI::uploadFeedCover
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = UploadFeedCoverCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Here the continuation is cast to the non-null Any form that CancelLikeCommentRpcCallback's
     * constructor takes. likeComment casts to the nullable form for its own callback.
     */
    suspend fun cancelLikeComment(request: RecCommentRecommendRequest): RecCommentRecommendResponse {
        val recFun = RecommendFeedI::cancelLikeComment
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = CancelLikeCommentRpcCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Returns at once. runCancelLikeCommentAsync gets the same request and listener inside a
     * coroutine started by CoroutineUtils.launchOnIO, so callers need no coroutine scope of their
     * own.
     */
    fun cancelLikeCommentAsync(request: RecCommentRecommendRequest, listener: ApiEventListener<RecCommentRecommendResponse>) {
        CoroutineUtils.launchOnIO({
            this@OdysseyRPCService.runCancelLikeCommentAsync(request, listener)
        })
    }

    /**
     * Sends a RecFeedCollectModel to RecommendFeedI::collectFeed. unCollectFeed sends the same
     * model and result types to a different handler method.
     */
    suspend fun collectFeed(request: RecFeedCollectModel): RecFeedCollectResult {
        val recFun = RecommendFeedI::collectFeed
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                // CollectFeedRpcCallback takes the non-null continuation form, like the other
                // callbacks whose names end in "RpcCallback" in this class, except
                // LikeCommentRpcCallback, CommentFeedRpcCallback, RecommendFeedRpcCallback and
                // RecognizeIntentRpcCallback.
                val callback = CollectFeedRpcCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Posts a comment through RecommendFeedI::commentFeed. The offline check runs before the
     * handler is called, so no request is sent while the network is down.
     */
    suspend fun commentFeed(request: RecFeedCommentRequest): RecFeedCommentResponse {
        val recFun = RecommendFeedI::commentFeed
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = CommentFeedRpcCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Non-suspending entry point. The request and listener are passed unchanged to
     * commentFeedAsyncRpc, launched through CoroutineUtils.launchOnIO.
     */
    fun commentFeedAsync(request: RecFeedCommentRequest, listener: ApiEventListener<RecFeedCommentResponse>) {
        CoroutineUtils.launchOnIO({
            this@OdysseyRPCService.commentFeedAsyncRpc(request, listener)
        })
    }

    /**
     * Wraps RecommendFeedI::deleteFeedComment and returns a RecFeedCommentDeleteResponse built by
     * DeleteFeedCommentCallback through the continuation.
     */
    suspend fun deleteFeedComment(request: RecFeedCommentDeleteRequest): RecFeedCommentDeleteResponse {
        val recFun = RecommendFeedI::deleteFeedComment
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = DeleteFeedCommentCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Launches runDeleteFeedCommentAsync and returns before the remote call completes.
     */
    fun deleteFeedCommentAsync(request: RecFeedCommentDeleteRequest, listener: ApiEventListener<RecFeedCommentDeleteResponse>) {
        CoroutineUtils.launchOnIO({
            this@OdysseyRPCService.runDeleteFeedCommentAsync(request, listener)
        })
    }

    /**
     * Unlike the other wrappers, this one keeps the resumed value in a nullable local and logs a
     * summary of the response after the suspension ends.
     */
    suspend fun fetchRecFeeds(request: RecFetchFeedsRequest): RecFetchFeedListResponse {
        val recFun = RecommendFeedI::fetchRecFeeds
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        // This is only a second name for request; the same object is both logged and sent.
        val fetchRecFeedsRequest = request
        val response: RecFetchFeedListResponse? = withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(fetchRecFeedsRequest))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                // Uses RpcResultCallback, which is not named after this call, with the
                // continuation cast to the non-null Any form.
                val callback = RpcResultCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any>)
                recFun(recHandler, fetchRecFeedsRequest, callback)
            }
        }
        // This summary runs back in the caller's context, after withContext returns. For example,
        // a response with traceId "t1" and 20 feeds logs the pieces "rpc fetchRecFeeds response,
        // traceId: ", "t1" and " size: 20". A null feeds list makes the last piece " size: null".
        if (response != null) {
            log("rpc fetchRecFeeds response, traceId: ", response.traceId, " size: " + response.feeds?.size)
        } else {
            log("rpc fetchRecFeeds response, is null")
        }
        // If the value is null, the null message has already been logged and !! throws
        // NullPointerException here. Otherwise the response is returned unchanged.
        return response!!
    }

    /**
     * Starts runFetchRecFeeds inside a launchOnIO coroutine and hands it the request and listener
     * unchanged.
     */
    fun fetchRecFeedsAsync(request: RecFetchFeedsRequest, listener: ApiEventListener<RecFetchFeedListResponse>) {
        CoroutineUtils.launchOnIO({
            this@OdysseyRPCService.runFetchRecFeeds(request, listener)
        })
    }

    /**
     * Shares RecCommentRecommendRequest and RecCommentRecommendResponse with cancelLikeComment.
     * The two differ only in the handler method and callback class.
     */
    suspend fun likeComment(request: RecCommentRecommendRequest): RecCommentRecommendResponse {
        val recFun = RecommendFeedI::likeComment
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = LikeCommentRpcCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Runs likeCommentAsyncBody inside a launchOnIO coroutine and returns immediately.
     */
    fun likeCommentAsync(request: RecCommentRecommendRequest, listener: ApiEventListener<RecCommentRecommendResponse>) {
        CoroutineUtils.launchOnIO({
            this@OdysseyRPCService.likeCommentAsyncBody(request, listener)
        })
    }

    /**
     * Sends a RecQueryBrowseHistoryRequest to RecommendFeedI::queryBrowseHistory. There is no
     * listener-based variant of this call in this class.
     */
    suspend fun queryBrowseHistory(request: RecQueryBrowseHistoryRequest): RecQueryBrowseHistoryResponse {
        val recFun = RecommendFeedI::queryBrowseHistory
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = QueryBrowseHistoryCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Fetches the comment list through RecommendFeedI::queryFeedCommentList. When tracing is on,
     * the whole request is logged as JSON before the offline check.
     */
    suspend fun queryFeedCommentList(request: RecFeedCommentListRequest): RecFeedCommentListResponse {
        val recFun = RecommendFeedI::queryFeedCommentList
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = QueryFeedCommentListCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Fire-and-forget form that runs queryFeedCommentListAsyncCall in a launchOnIO coroutine.
     */
    fun queryFeedCommentListAsync(request: RecFeedCommentListRequest, listener: ApiEventListener<RecFeedCommentListResponse>) {
        CoroutineUtils.launchOnIO({
            this@OdysseyRPCService.queryFeedCommentListAsyncCall(request, listener)
        })
    }

    /**
     * Wraps RecommendFeedI::queryFeedUserRecommendList. The handler is looked up before the
     * dispatcher switch, like in every other method here.
     */
    suspend fun queryFeedUserRecommendList(request: RecFeedUserRecommendQueryModel): RecFeedUserRecommendResult {
        val recFun = RecommendFeedI::queryFeedUserRecommendList
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = QueryFeedUserRecommendCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Returns a RecFeedDetail built through RecFeedDetailRpcCallback, which takes the non-null
     * continuation form.
     */
    suspend fun queryRecFeedDetail(request: RecFetchFeedDetailRequest): RecFeedDetail {
        val recFun = RecommendFeedI::queryRecFeedDetail
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = RecFeedDetailRpcCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Launches queryRecFeedDetailAsyncCall with the request and listener, and returns without
     * waiting.
     */
    fun queryRecFeedDetailAsync(request: RecFetchFeedDetailRequest, listener: ApiEventListener<RecFeedDetail>) {
        CoroutineUtils.launchOnIO({
            this@OdysseyRPCService.queryRecFeedDetailAsyncCall(request, listener)
        })
    }

    /**
     * Wraps RecommendFeedI::queryUserCollectedFeedList. UserCollectedFeedRpcCallback takes the
     * non-null continuation form.
     */
    suspend fun queryUserCollectedFeedList(request: RecUserCollectQueryModel): RecUserCollectQueryResult {
        val recFun = RecommendFeedI::queryUserCollectedFeedList
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = UserCollectedFeedRpcCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Wraps RecommendFeedI::queryUserRecommendFeedList.
     */
    suspend fun queryUserRecommendFeedList(request: RecUserRecommendQueryModel): RecUserRecommendQueryResult {
        val recFun = RecommendFeedI::queryUserRecommendFeedList
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                // RecommendFeedRpcCallback is a different class from RecommendFeedCallback, which
                // recommendFeed uses. The names are close but not the same.
                val callback = RecommendFeedRpcCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Calls a LUIInteractionI handler instead of RecommendFeedI, with the same offline check and
     * tracing steps.
     */
    suspend fun recognizeIntent(request: IntentRecognizeRequestModel): IntentRecognizeResponseModel {
        val recFun = LUIInteractionI::recognizeIntent
        // Resolved by its own interface class, so each handler type used here is looked up
        // separately.
        val recHandler = ServiceLocator.get(LUIInteractionI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = RecognizeIntentRpcCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Launches recognizeIntentAsyncCall in a launchOnIO coroutine and returns at once.
     */
    fun recognizeIntentAsync(request: IntentRecognizeRequestModel, listener: ApiEventListener<IntentRecognizeResponseModel>) {
        CoroutineUtils.launchOnIO({
            // Unlike the other async helpers, which are called on this@OdysseyRPCService as
            // receiver, this one gets the service as an explicit third argument.
            recognizeIntentAsyncCall(request, listener, this@OdysseyRPCService)
        })
    }

    /**
     * Sends a RecFeedRecommendModel to RecommendFeedI::recommendFeed and returns a
     * RecFeedRecommendResult, the same types unRecommendFeed uses.
     */
    suspend fun recommendFeed(request: RecFeedRecommendModel): RecFeedRecommendResult {
        val recFun = RecommendFeedI::recommendFeed
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                // RecommendFeedCallback gets the nullable continuation form. It is separate from
                // RecommendFeedRpcCallback used by queryUserRecommendFeedList.
                val callback = RecommendFeedCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Calls the handler registered for AIOneCalendarI, a third handler interface. Otherwise it
     * runs the same steps as the feed calls, including the "-999" offline failure.
     */
    suspend fun syncCalendar(request: AIOneCalendarSyncRequestModel): AIOneCalendarSyncResponseModel {
        val recFun = AIOneCalendarI::syncCalendar
        val recHandler = ServiceLocator.get(AIOneCalendarI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                val callback = SyncCalendarCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }

    /**
     * Takes the same RecFeedCollectModel as collectFeed but calls RecommendFeedI::unCollectFeed.
     */
    suspend fun unCollectFeed(request: RecFeedCollectModel): RecFeedCollectResult {
        val recFun = RecommendFeedI::unCollectFeed
        val recHandler = ServiceLocator.get(RecommendFeedI::class.java)
        return withContext(DispatcherProvider.secondaryDispatcher) {
            suspendCancellableCoroutine { cont ->
                val start = System.currentTimeMillis()
                if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                    log("rpc " + recFun.name + " request:", JsonUtils.toJson(request))
                }
                if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                    log("rpc " + recFun.name + " exception, network not available")
                    cont.resumeWithException(RpcException("-999", ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)))
                    return@suspendCancellableCoroutine
                }
                // UnCollectFeedCallback takes the nullable form, while collectFeed's callback
                // takes the non-null form. The return type RecFeedCollectResult is the same for
                // both.
                val callback = UnCollectFeedCallback(start, this@OdysseyRPCService, recFun, cont as CancellableContinuation<Any?>)
                recFun(recHandler, request, callback)
            }
        }
    }
}
