/*
 * Turns the callbacks for the department update request into an ApiResult<Boolean> that resumes
 * the suspended updateDept2 call. Any received data counts as success, and an exception counts as
 * failure with its code and reason.
 */
package com.alibaba.android.user.contact.utils

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.utils.resumeIfActive
import kotlinx.coroutines.CancellableContinuation
import unnamed.ApiResult

class UpdateDeptCallback(private val continuation: CancellableContinuation<ApiResult<Boolean>>) : ApiEventListener<OrgDeptObject> {
    override fun onDataReceived(orgDeptObject: OrgDeptObject?) {
        // The returned department is ignored: even a null object resumes with success(true).
        continuation.resumeIfActive(ApiResult.success(true))
    }

    override fun onException(code: String?, reason: String?) {
        continuation.resumeIfActive(ApiResult.failure(code, reason))
    }

    override fun onProgress(data: Any?, progress: Int) {
    }
}
