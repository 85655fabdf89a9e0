package com.alibaba.android.dingtalkim.chat.externalgroup

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkim.chat.externalgroup.model.GroupOrgInfoObject
import com.alibaba.wukong.im.Conversation
import unnamed.ConversationUtils
import unnamed.ResultCallback2

/**
 * The external groups of the newer kind: the server marks such a group ("new_external_group"), and
 * the organisation it belongs to is read for it, not from the user's own organisations.
 */
class ExternalGroupManager private constructor() {

    fun isNewExternalGroup(conversation: Conversation?): Boolean =
        ConversationUtils.isExternalGroup(conversation) && conversation?.extension("new_external_group") == "true"

    /** The group's organisation: its details from the contacts module, else the name the group carries. */
    fun fetchGroupOrgInfo(conversation: Conversation, callback: ResultCallback2<GroupOrgInfoObject?>) {
        val orgId = ConversationUtils.getOrgId(conversation)
        val info = GroupOrgInfoObject()
        info.orgName = ContactInterface.getInterfaceImpl().getOrgInfo(orgId)?.orgName ?: ConversationUtils.getOrgName(conversation)
        callback.onSuccess(info)
    }

    companion object {
        @JvmStatic
        val instance = ExternalGroupManager()
    }
}
