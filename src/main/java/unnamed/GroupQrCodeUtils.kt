/*
 * Builds the organisation tip text shown with a group QR code and always reports it through the
 * caller's callback. Missing context or conversation fails with code 101002. Groups classed as new
 * external groups are resolved asynchronously through ExternalOrgInfoCallback. Other external
 * groups and organisation groups are answered synchronously from the cached org employee object.
 * Any other conversation gets success with null.
 */
package unnamed

import android.content.Context
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.chat.externalgroup.ExternalGroupManager
import unnamed.ConversationUtils
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Conversation

class GroupQrCodeUtils {

    companion object {
        fun queryOrgTips(
            context: Context?,
            conversation: Conversation?,
            callback: Callback<String>?
        ) {
            // check params
            if (callback == null) {
                // With no callback there is nowhere to report an error, so the call returns
                // silently.
                return
            }
            if (context == null) {
                CallbackUtils.onException(callback, "101002", "context is null")
                return
            }
            if (conversation == null) {
                CallbackUtils.onException(callback, "101002", "conversation is null")
                return
            }
            // This check runs before isExternalGroup, so a new external group never reaches the
            // synchronous branches.
            if (ExternalGroupManager.instance.isNewExternalGroup(conversation)) {
                // 新外部群的组织信息异步获取
                ExternalGroupManager.instance
                    .fetchGroupOrgInfo(conversation, ExternalOrgInfoCallback(context, callback))
            } else {
                // 外部群、企业群的组织提示语
                var orgTipText: String? = null
                if (ConversationUtils.isExternalGroup(conversation)) {
                    val orgId = ConversationUtils.getOrgId(conversation)
                    val orgInfoObject = ContactInterface.getInterfaceImpl().getOrgEmployeeObject(orgId)
                    if (orgInfoObject != null) {
                        // The tip resource takes the organisation name for both of its format
                        // arguments.
                        orgTipText = context.getString(
                            R.string.dt_im_qrcode_external_group_org_tips,
                            orgInfoObject.orgName, orgInfoObject.orgName
                        )
                    }
                    // Success is reported even when no org object was found; the text is then
                    // null, not an error.
                    CallbackUtils.onSuccess(callback, orgTipText)
                } else if (ConversationUtils.isOrgGroup(conversation)) {
                    val orgId = ConversationUtils.getOrgId(conversation)
                    val orgInfoObject = ContactInterface.getInterfaceImpl().getOrgEmployeeObject(orgId)
                    // The organisation-group tip combines the org name with the conversation's
                    // displayed title.
                    val titleShow = IMInterface.getInterfaceImpl().getConversationTitle(conversation)
                    if (orgInfoObject != null) {
                        orgTipText = context.getString(
                            R.string.dt_im_qrcode_org_tips, orgInfoObject.orgName,
                            titleShow
                        )
                    }
                    CallbackUtils.onSuccess(callback, orgTipText)
                } else {
                    // Neither external nor organisation group: there is no tip, reported as
                    // success with null.
                    CallbackUtils.onSuccess(callback, orgTipText)
                }
            }
        }
    }
}
