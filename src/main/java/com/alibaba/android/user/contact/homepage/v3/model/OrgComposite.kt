package com.alibaba.android.user.contact.homepage.v3.model

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import unnamed.AdData

/**
 * An organisation of the user as the contacts tab shows it: the membership it stands for and
 * the entry rows under it (its structure, ...).
 */
class OrgComposite(val orgObject: OrgEmployeeExtensionObject, val components: List<BaseHomeViewModel>) {
    val orgId: Long
        get() = orgObject.orgId

    val orgName: String?
        get() = orgObject.orgName

    /** The unread badge of the organisation: the sum of its entries' counts, or none. */
    val unread: AdData?
        get() {
            var count = 0
            for (component in components) {
                if (component is SubBranchModel) {
                    count += component.unRead?.count ?: 0
                }
            }
            if (count <= 0) {
                return null
            }
            return AdData().also { it.count = count }
        }
}
