/*
 * Decides whether an organization's page should show the invite-colleagues guide and the
 * member-recommendation guide, and whether a recommendation response holds anything to show. Each
 * check is independent and stateless, and rejections are logged under a shared tag so the reason
 * for hiding a guide can be traced.
 */
package unnamed

import com.alibaba.android.user.contact.homepage.v3.model.OrgComposite
import com.alibaba.android.user.contact.utils.OrgPermissionUtils
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.idl.models.OrgMemAddRmdDataModel
import com.alibaba.android.user.idl.models.OrgMemAddRmdGuideResponseModel
import com.alibaba.android.user.service.OrgMemberGuideDataService

/**
 * @Describe 邀请同事触达的 oc 帮助类
 */
class InviteEmployeeGuideHelper {
    /**
     * Checks run in a fixed order and the first failure wins: mainland China region, a non-null
     * org, the current user managing that org, and the org not being ecological.
     */
    fun shouldShowInviteGuide(currentOrgComposite: OrgComposite?): Boolean {
        if (!ToastUtils.isMainlandChina()) {
            Logger11.v(TAG, "not mainland china")
            return false
        }
        if (currentOrgComposite == null) {
            Logger11.v(TAG, "param illegal, unknown error")
            return false
        }
        val orgId = currentOrgComposite.orgId
        if (!OrgPermissionUtils.isOrgManager(orgId)) {
            Logger11.v(TAG, "self not manager")
            return false
        }
        if (UserUtils.isEcologicalOrg(orgId)) {
            Logger11.v(TAG, "ecological org")
            return false
        }
        return true
    }

    fun shouldShowRmdGuide(currentOrgComposite: OrgComposite?): Boolean {
        if (currentOrgComposite == null) {
            Logger11.v(TAG, "param illegal, unknown error")
            return false
        }
        // Whether to show the recommendation guide is left entirely to the guide data service,
        // keyed by org id.
        return OrgMemberGuideDataService.Companion.shouldShowGuide(currentOrgComposite.orgId)
    }

    fun hasRmdList(rmdData: OrgMemAddRmdGuideResponseModel?): Boolean {
        // The response's recommendation flag must hold before the list is looked at, so a
        // populated list with the flag off still yields false.
        if (!NumberUtils2.isTrue(rmdData?.rmdCondition)) {
            return false
        }
        val rmdDataModel: OrgMemAddRmdDataModel? = rmdData?.rmdData
        val rmdList = rmdDataModel?.rmdList
        // A null model, null list or empty list all give false, since only a non-empty list
        // compares equal to true.
        return rmdList?.isNotEmpty() == true
    }

    companion object {
        private const val TAG = "InviteEmployeeGuideHelper"
    }
}
