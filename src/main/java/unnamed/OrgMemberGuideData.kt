/*
 * Bundles two nullable guide models, rmdData and teamData, into one value with data-class
 * equality.
 */
package unnamed

import com.alibaba.android.user.idl.models.OrgMemAddRmdGuideResponseModel
import com.alibaba.android.user.idl.models.TeamInviteGuideModel

data class OrgMemberGuideData(
    val rmdData: OrgMemAddRmdGuideResponseModel?,
    val teamData: TeamInviteGuideModel?) {
}
