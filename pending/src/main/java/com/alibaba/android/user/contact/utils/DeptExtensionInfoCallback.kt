package com.alibaba.android.user.contact.utils

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.utils.resumeIfActive
import kotlinx.coroutines.CancellableContinuation
import unnamed.OrgDeptExtensionObject
import unnamed.RpcResult

/**
 * Resumes the continuation once per request with either a success or a failure.
 */
class DeptExtensionInfoCallback(private val continuation: CancellableContinuation<RpcResult<OrgDeptExtensionObject>>) : ApiEventListener<OrgDeptExtensionObject> {
    override fun onDataReceived(data: OrgDeptExtensionObject?) {
        // A response without orgDept counts as a failure, so on success callers can rely on
        // orgDept being non-null.
        if (data != null && data.orgDept != null) {
            continuation.resumeIfActive(RpcResult.Companion.success(data))
        } else {
            continuation.resumeIfActive(RpcResult.Companion.failure("data null", null))
        }
    }

    override fun onException(code: String?, reason: String?) {
        continuation.resumeIfActive(RpcResult.Companion.failure(code, reason))
    }

    /**
     * Progress never resumes the continuation.
     */
    override fun onProgress(data: Any?, progress: Int) {}
}
