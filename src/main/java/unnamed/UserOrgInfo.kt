/*
 * Bundles a user's profile with their employee record in one organization. The record is the first
 * list entry whose orgId matches, or null if none matches. That match is converted to an
 * OrgComposite.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject
import com.alibaba.android.user.contact.homepage.v3.model.OrgComposite

data class UserOrgInfo(
    val userWrapper: UserProfileExtensionWrapper?,
    val orgList: List<OrgEmployeeExtensionObject>,
    val orgId: Long
) {
    val userProfile: UserProfileExtensionObject? = userWrapper?.profile
    val orgEmployee: OrgEmployeeExtensionObject? = orgList.find {
        it.orgId == orgId
    }
    val orgComposite: OrgComposite? = OrgCompositeHelper.toOrgComposite(orgEmployee)
}
