/*
 * Builds the ordered rows of the current organisation, and an empty list when there is no
 * composite. The composite's components come first. Each BranchStructureModel gets the team invite
 * data only when that data has the same orgId. After them comes at most one bottom guide, then an
 * entry counting the other organisations. OrgComponentUtils.normalize then processes the whole
 * list before it is returned.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel
import com.alibaba.android.user.contact.homepage.v3.model.BottomInviteGuideModel
import com.alibaba.android.user.contact.homepage.v3.model.OtherOrgModelV2
import com.alibaba.android.user.contact.homepage.v3.model.branch.BranchRecommendColleagueModel
import com.alibaba.android.user.contact.homepage.v3.model.branch.BranchStructureModel

/**
 * The contacts tab's rows of the current organisation: its entries, then a guide card for its
 * manager (the people the server suggests adding, else a card to add members), then the entry to
 * the user's other organisations.
 */
class OrgListUseCase(private val pageConfig: ContactPageConfig) {
    private val guideHelper = InviteEmployeeGuideHelper()

    fun buildOrgListModels(userOrgInfo: UserOrgInfo?, guideData: OrgMemberGuideData?): List<BaseHomeViewModel> {
        val composite = userOrgInfo?.orgComposite ?: return emptyList()
        val models = ArrayList<BaseHomeViewModel>()
        for (component in composite.components) {
            if (component is BranchStructureModel) {
                // Guide data belonging to another organisation is set to null instead of being
                // shown, for example data left over after the user switches organisations.
                component.teamInviteGuideData = guideData?.teamData?.takeIf { it.orgId == composite.orgId }
            }
            models.add(component)
        }
        val rmdData = guideData?.rmdData?.takeIf { it.orgId == composite.orgId }
        // The recommended-colleague card takes precedence over the invite card, so at most one of
        // the two is added. The invite card is considered only when the recommendation card is not
        // shown.
        if (guideHelper.shouldShowRmdGuide(composite) && guideHelper.hasRmdList(rmdData)) {
            models.add(
                BranchRecommendColleagueModel(
                    composite.orgId,
                    rmdData?.rmdData?.rmdList,
                    BaseHomeViewModel.ItemType.RecommendColleagueBottomGuide
                )
            )
        } else if (guideHelper.shouldShowInviteGuide(composite)) {
            models.add(BottomInviteGuideModel(composite))
        }
        // For an orgList with ids 1, 2, 3 and a current id of 2, the count is 2, which adds
        // OtherOrgModelV2(2, 0, 2). Repeated entries of the same other id each count.
        val otherOrgCount = userOrgInfo.orgList.count { it.orgId != composite.orgId }
        if (otherOrgCount > 0) {
            models.add(OtherOrgModelV2(otherOrgCount, 0, composite.orgId))
        }
        OrgComponentUtils.normalize(models)
        return models
    }
}
