/*
 * Turns the callbacks for the department extension-info request into a single ApiResult that
 * resumes the suspended fetch in ChooseDeptManagerHelper. Only data that carries an orgDept counts
 * as success.
 */
package com.alibaba.android.user.contact.utils

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.utils.resumeIfActive
import kotlinx.coroutines.CancellableContinuation
import unnamed.OrgDeptExtensionObject
import unnamed.ApiResult

class DeptExtensionInfoCallback(private val continuation: CancellableContinuation<ApiResult<OrgDeptExtensionObject>>) : ApiEventListener<OrgDeptExtensionObject> {
    override fun onDataReceived(data: OrgDeptExtensionObject?) {
        // When the object is present but its orgDept is null, the result is a failure with code
        // "data null" and no message, so callers never get a success without a department.
        if (data != null && data.orgDept != null) {
            continuation.resumeIfActive(ApiResult.success(data))
        } else {
            continuation.resumeIfActive(ApiResult.failure("data null", null))
        }
    }

    override fun onException(code: String?, reason: String?) {
        continuation.resumeIfActive(ApiResult.failure(code, reason))
    }

    /**
     * Progress does not change the result; only data or an exception resumes the continuation.
     */
    override fun onProgress(data: Any?, progress: Int) {}
}
