package com.alibaba.android.user.contact.homepage.v3.model

import com.alibaba.android.user.model.UserLeaveOrgObject

/** The card of an organisation the user has left. */
class FormerOrgCardModel(currentFormerOrg: UserLeaveOrgObject) : BaseHomeViewModel(ItemType.FormerOrgCard) {
    val formerOrgObject: UserLeaveOrgObject = currentFormerOrg

    override fun toString(): String = "FormerOrgCardModel(orgId=${formerOrgObject.orgId})"
}
