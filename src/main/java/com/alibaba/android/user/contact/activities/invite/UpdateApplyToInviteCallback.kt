/*
 * Handles the reply to the change-apply-to-invite request sent by
 * InviteShareMember.updateApplyToInvite. Both outcomes first dismiss the loading dialog, if the
 * context is a DingtalkBaseActivity. A success, or an error carrying the add-employee-success
 * code, ends the forward flow through finishForward. Any other error shows only an error toast.
 */
package com.alibaba.android.user.contact.activities.invite

import android.content.Context
import android.widget.Toast
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.user.idl.models.ApplyToInviteResponseModel
import unnamed.BaseRpcCallback
import unnamed.Logger
import unnamed.StringRes
import unnamed.ToastUtils

class UpdateApplyToInviteCallback(private val cid: String, private val orgId: Long, private val context: Context, private val member: InviteShareMember) :
    BaseRpcCallback<ApplyToInviteResponseModel?>() {
    override fun onLoadSuccess(model: ApplyToInviteResponseModel?) {
        Logger.info(tag, "updateApplyToInvite, onLoadSuccess, cid=" + this.cid + ", oid=" + this.orgId)
        (context as? DingtalkBaseActivity)?.dismissLoadingDialog()
        ToastUtils.showToast(context.getString(StringRes.dt_manege_org_channel_invite_succeed), 1)
        member.finishForward(context)
    }

    override fun onException(code: String?, reason: String?, e: Throwable?) {
        Logger.info(tag, "updateApplyToInvite, onException, cid=" + this.cid + ", oid=" + this.orgId + ", code=" + code + ", reason=" + reason)
        (context as? DingtalkBaseActivity)?.dismissLoadingDialog()
        // This code reports that the employee was added even though the RPC arrives as an error.
        // It is therefore handled as success, and the reason is shown as a success toast.
        if (APPLY_TO_INVITE_ADD_EMP_SUCCESS == StringUtils.safeString(code)) {
            DtToastTool.showSuccessToast(reason, Toast.LENGTH_LONG)
            member.finishForward(context)
        } else {
            var msg: String?
            val errMsg = context.getString(StringRes.dt_contact_org_invite_failed)
            // A non-empty reason is shown as it is; otherwise the generic failure text is used.
            // For example, reason "quota" shows "quota", and a null reason shows errMsg.
            msg = if (!reason.isNullOrEmpty()) {
                null
            } else {
                errMsg
            }
            msg = msg ?: reason
            DtToastTool.showErrorToast(msg, Toast.LENGTH_LONG)
        }
    }

    companion object{
        private val tag = "InviteShareMember"
        private const val APPLY_TO_INVITE_ADD_EMP_SUCCESS = "apply_to_invite_add_emp_success"
    }
}
