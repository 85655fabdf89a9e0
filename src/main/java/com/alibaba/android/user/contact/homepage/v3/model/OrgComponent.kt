package com.alibaba.android.user.contact.homepage.v3.model

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject

/** Reads an organisation's details from the user's membership record of it. */
object OrgComponent {

    /** The organisation's certification level; 0 without a record. */
    @JvmStatic
    fun parseAuthLevel(member: OrgEmployeeObject?): Int =
        (member as? OrgEmployeeExtensionObject)?.orgDetail?.authLevel ?: 0

    /** The organisation's logo; null without a record or a logo. */
    @JvmStatic
    fun parseOrgLogo(member: OrgEmployeeObject?): String? =
        (member as? OrgEmployeeExtensionObject)?.orgDetail?.logoMediaId
}
