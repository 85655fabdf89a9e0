package unnamed

import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel
import com.alibaba.android.user.contact.homepage.v3.model.BranchOrgInviteModel

/** The contacts tab's organisation entries of a staff member: the invitations to join teams. */
class OrgEntryUseCase(private val pageConfig: ContactPageConfig) {
    fun buildViewModels(userOrgInfo: UserOrgInfo?): List<BaseHomeViewModel> {
        if (userOrgInfo?.orgEmployee == null) return emptyList()
        val models = ArrayList<BaseHomeViewModel>()
        models.add(BranchOrgInviteModel())
        ViewModelSorter.applyOrder(models)
        return models
    }
}
