/*
 * Adapts the result of an organisation-info fetch into the String callback used for QR-code org
 * tips. On success it formats a tip from the organisation name, or passes null when there is no
 * name. On failure it forwards the code and reason unchanged. Both paths log under the
 * GroupQrCodeUtils tag.
 */
package unnamed

import android.content.Context
import com.alibaba.android.dingtalkim.chat.externalgroup.model.GroupOrgInfoObject
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils

internal class ExternalOrgInfoCallback(
    private val context: Context,
    private val callback: Callback<String>
) : ResultCallback2<GroupOrgInfoObject?>() {

    override fun onSuccess(data: GroupOrgInfoObject?) {
        Logger.e(
            "GroupQrCodeUtils",
            "get new external org info:$data"
        )
        var orgTipText: String? = null
        // Both a null object and a null or empty orgName skip formatting, so the callback gets
        // null rather than a tip with a blank name.
        if (!data?.orgName.isNullOrEmpty()) {
            orgTipText = context.getString(
                R.string.dt_im_qrcode_external_group_org_tips_new,
                data?.orgName
            )
        }
        CallbackUtils.onSuccess(callback, orgTipText)
    }

    override fun onException(code: String?, reason: String?) {
        Logger.e(
            "GroupQrCodeUtils",
            "get new external org info exception, code:$code, reason:$reason"
        )
        CallbackUtils.onException(callback, code, reason)
    }

}
