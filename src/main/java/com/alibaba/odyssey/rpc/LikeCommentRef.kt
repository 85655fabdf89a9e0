/*
 * Exposes RecommendFeedI.likeComment as a callable object of arity three. It takes the receiver
 * first, then the comment request and its response handler, so callers can store the method and
 * run it like any function value.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.RecCommentRecommendRequest
import com.alibaba.odyssey.rpc.models.RecCommentRecommendResponse
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import com.laiwang.idl.client.RequestHandler
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to RecommendFeedI.likeComment.
object LikeCommentRef : FunctionReferenceImpl(3, RecommendFeedI::class.java,
    "likeComment",
    "likeComment(Lcom/alibaba/odyssey/rpc/models/RecCommentRecommendRequest;Lcom/laiwang/idl/client/RequestHandler;)V",
    0), Function3<RecommendFeedI, RecCommentRecommendRequest?, RequestHandler<RecCommentRecommendResponse>?, Any?> {

    // Hot-patch hook.
    @Transient
    private var `$ipChange`: IpChange? = null

    override fun invoke(p1: RecommendFeedI, p2: RecCommentRecommendRequest?, p3: RequestHandler<RecCommentRecommendResponse>?): Unit {
        var ipChange = `$ipChange`
        // If the runtime supports the hook, invoke hands itself and its arguments to ipc$dispatch,
        // and likeComment is skipped.
        if (AndroidInstantRuntime.support(ipChange, "668558954")) {
            ipChange!!.`ipc$dispatch`("668558954", arrayOf<Any?>(this, p1, p2, p3))
        } else {
            return p1.likeComment(p2, p3)
        }
    }
}
