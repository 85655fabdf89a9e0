/*
 * Handles the server reply to turning off an organization's shared signature for everyone. On
 * success the org is marked closed before the destroyed check, so that state is kept even after
 * the screen has closed. Only the UI steps, redrawing the admin rows, the toast and hiding the
 * loading dialog, are skipped when the activity is destroyed.
 */
package com.alibaba.alimei.mail.activity

import com.alibaba.alimei.idl.model.CmailCloseOrgSignatureModel
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import unnamed.ActivityStateUtils
import unnamed.AddressUtils
import unnamed.MailLogger
import unnamed.StringIds
import unnamed.ToastUtils

internal class CloseOrgSignatureCallback(private val orgId: Long, private val activity: CMailSignListV6Activity) : ApiEventListener<CmailCloseOrgSignatureModel> {

    override fun onDataReceived(model: CmailCloseOrgSignatureModel?) {
        AddressUtils.setOrgSignatureOpened(orgId, false)

        if (ActivityStateUtils.isDestroyed(activity)) {
            MailLogger.info("CMailSignListV6Activity", "mActivity.isDestroyed()")
            return
        }

        CMailSignListV6Activity.getAdminOptionAdapter(activity)?.notifyDataSetChanged()

        ToastUtils.show(StringIds.dt_mail_mailsetting_org_mailsignature_closed)

        activity.dismissLoadingDialogV2()
    }

    /**
     * On failure nothing is recorded for the org; the admin rows are redrawn from the adapter's
     * data and a save-failure toast is shown.
     */
    override fun onException(code: String?, reason: String?) {
        MailLogger.error("CMailSignListV6Activity", code, reason)

        if (ActivityStateUtils.isDestroyed(activity)) {
            MailLogger.info("CMailSignListV6Activity", "mActivity.isDestroyed()")
            return
        }

        activity.dismissLoadingDialogV2()

        CMailSignListV6Activity.getAdminOptionAdapter(activity)?.notifyDataSetChanged()

        ToastUtils.show(StringIds.dt_mail_signature_save_fail)
    }

    override fun onProgress(info: Any?, progress: Int) {}
}
