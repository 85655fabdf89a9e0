/*
 * Bridges the callback-based invite guide RPC into a suspended coroutine: success resumes it with
 * the guides wrapped as a success result, and an exception is logged and resumes it with an error
 * carrying the code and reason.
 */
package com.alibaba.android.user.contact.homepage.v4.repository

import com.alibaba.android.user.idl.models.TeamInviteGuideModel
import com.alibaba.android.user.utils.resumeIfActive
import kotlinx.coroutines.CancellableContinuation
import unnamed.BaseRpcCallback
import unnamed.Logger2
import unnamed.ApiResult

class InviteGuidesCallback(
    private val continuation: CancellableContinuation<ApiResult<List<TeamInviteGuideModel>>>
) : BaseRpcCallback<List<TeamInviteGuideModel>>() {
    override fun onLoadSuccess(result: List<TeamInviteGuideModel>?) {
        // A null result becomes an empty list, and toList copies a non-null one.
        val copy = result?.toList().orEmpty()
        continuation.resumeIfActive(ApiResult.success(copy))
    }

    override fun onException(code: String?, reason: String?, exception: Throwable?) {
        Logger2.log("TeamInviteGuideRepository", "batchGetUnProcessorTeamInviteGuideModel, onException, code=$code, reason=$reason")
        continuation.resumeIfActive(ApiResult.error(code, reason))
    }
}
