/*
 * Handles the server reply to turning on an organization's shared signature for everyone. On
 * success the org is marked opened before the destroyed check, so that state is kept even after
 * the screen closes. The loading dialog, toast and admin-row redraw run only while the activity is
 * alive.
 */
package com.alibaba.alimei.mail.activity

import android.text.TextUtils
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import unnamed.ActivityStateUtils
import unnamed.AddressUtils
import unnamed.MailLogger
import unnamed.StringIds
import unnamed.ToastUtils

internal class EnableOrgSignatureCallback (private val orgId: Long, private val activity: CMailSignListV6Activity) : ApiEventListener<String> {

    override fun onDataReceived(message: String?) {
        AddressUtils.setOrgSignatureOpened(orgId, true)

        if (ActivityStateUtils.isDestroyed(activity)) {
            MailLogger.info("CMailSignListV6Activity", "mActivity.isDestroyed()")
            return
        }

        activity.dismissLoadingDialogV2()

        // A non-empty server message is shown as is; a null or empty one falls back to the
        // built-in opened text.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(StringIds.dt_mail_signature_relief_open)
        } else {
            ToastUtils.showText(message)
        }

        CMailSignListV6Activity.getAdminOptionAdapter(activity)?.notifyDataSetChanged()
    }

    override fun onException(code: String?, reason: String?) {
        MailLogger.error("CMailSignListV6Activity", code, reason)

        if (ActivityStateUtils.isDestroyed(activity)) {
            MailLogger.info("CMailSignListV6Activity", "mActivity.isDestroyed()")
            return
        }

        CMailSignListV6Activity.getAdminOptionAdapter(activity)?.notifyDataSetChanged()

        activity.dismissLoadingDialogV2()
        ToastUtils.show(StringIds.dt_mail_signature_save_fail)
    }

    override fun onProgress(info: Any?, progress: Int) {

    }
}
