/*
 * Builds the home-page item list for every organization except the current one, pairing each with
 * its team invite guide. otherOrgModelsFlow recombines whenever either source flow emits and
 * passes the org list, current org id and guide map to buildModels. buildModels calls
 * buildOrgItems once per remaining org and appends a divider after each block. buildOrgItems
 * changes the component objects from OrgCompositeHelper in place, then copies them into a fresh
 * list.
 */
package com.alibaba.android.user.contact.homepage.other

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel
import com.alibaba.android.user.contact.homepage.v3.model.DividerModel
import com.alibaba.android.user.contact.homepage.v3.model.SubBranchModel
import com.alibaba.android.user.contact.homepage.v3.model.branch.BranchAIModel
import com.alibaba.android.user.contact.homepage.v3.model.branch.BranchStructureModel
import com.alibaba.android.user.contact.homepage.v4.repository.ContactHomeUserInfoRepository
import com.alibaba.android.user.contact.homepage.v4.repository.TeamInviteGuideRepository
import com.alibaba.android.user.idl.models.TeamInviteGuideModel
import com.alibaba.android.user.utils.combineFlows2
import unnamed.OrgCompositeHelper
import unnamed.OrgComponentUtils
import kotlinx.coroutines.flow.Flow

class OtherOrgUseCase(contactHomeUserInfoRepository: ContactHomeUserInfoRepository, teamInviteGuideRepository: TeamInviteGuideRepository) {

    /**
     * A null orgInfo gives an empty org list and an exclude id of 0, so the result is empty.
     */
    val otherOrgModelsFlow: Flow<List<BaseHomeViewModel>> = combineFlows2(contactHomeUserInfoRepository.userOrgInfoFlow, teamInviteGuideRepository.guides) { orgInfo, guides ->
        buildModels(orgInfo?.orgList ?: emptyList(), orgInfo?.orgId ?: 0L, guides)
    }

    /**
     * Input order is kept. For orgs A, B, C with excludeOrgId B, the result is A's items, divider,
     * C's items, divider, so a divider also trails the last org.
     */
    fun buildModels(sortedOrgList: List<OrgEmployeeExtensionObject>, excludeOrgId: Long, inviteGuides: Map<Long, TeamInviteGuideModel>): List<BaseHomeViewModel> {
        return ArrayList<BaseHomeViewModel>().also { models ->
            sortedOrgList.filterNot { it.orgId == excludeOrgId }.forEach { org ->
                val buildModel = fun(): List<BaseHomeViewModel> {
                    return ArrayList<BaseHomeViewModel>().apply {
                        addAll(buildOrgItems(org, inviteGuides[org.orgId]))
                        add(DividerModel(16))
                    }
                }
                models.addAll(buildModel())
            }
        }
    }

    fun buildOrgItems(org: OrgEmployeeExtensionObject, inviteGuide: TeamInviteGuideModel?): List<BaseHomeViewModel> {

        return ArrayList<BaseHomeViewModel>().apply {
            // compositeOf can return null, which leaves no components and an empty result for this
            // org.
            val orgComposite = OrgCompositeHelper.compositeOf(org)
            val components = orgComposite?.components ?: emptyList()

            // Every sub-branch before the last one gets a divider
            val lastSubBranchIndex = components.indexOfLast { it is SubBranchModel }
            components.forEachIndexed { index, component ->
                if (component is BranchStructureModel) {
                    // This writes onto the component object itself, so a null guide also clears
                    // any earlier value.
                    component.teamInviteGuideData = inviteGuide
                }
                if (component is SubBranchModel) {
                    // Sub-branches at indexes 1, 3 and 4 give a last index of 4, so only 1 and 3
                    // get a divider. With no sub-branch the index is -1 and this line is never
                    // reached.
                    component.hasDivider = index < lastSubBranchIndex
                }
            }

            components.map { component ->
                when (component) {
                    is BranchAIModel -> {
                        // A new instance replaces the BranchAIModel rather than changing the
                        // original, and its item type is switched to SubBranchV2.
                        BranchAIModel(component.orgObject, true).also { it.itemType = BaseHomeViewModel.ItemType.SubBranchV2 }
                    }
                    else -> {
                        component
                    }
                }
            }.also {
                addAll(it)
                // normalize runs once, on the complete list for this org.
                OrgComponentUtils.normalize(this)
            }
        }
    }
}
