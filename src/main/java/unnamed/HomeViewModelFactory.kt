/*
 * Builds the ordered list of entry view models for a contact home page. The page config is fixed
 * when the factory is built. buildViewModels adds up to two entries, each given the same org
 * employee record, and then passes the list through two ordering steps.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel
import com.alibaba.android.user.contact.homepage.v3.model.BranchMyFriendModel
import com.alibaba.android.user.contact.homepage.v3.model.SpecialFollowModel
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class HomeViewModelFactory(pageConfig: ContactPageConfig?) {
    /**
     * A null config passed to the constructor falls back to DefaultContactPageConfig, so this
     * field is never null.
     */
    @JvmField
    val pageConfig: ContactPageConfig =
        if (pageConfig != null) pageConfig else DefaultContactPageConfig()

    fun buildViewModels(userOrgInfo: UserOrgInfo?): List<BaseHomeViewModel> {
        val change = ipChange
        return if (AndroidInstantRuntime.support(
                change, "786903376"
            )
        ) {
            change!!.`ipc$dispatch`(
                "786903376",
                arrayOf<Any?>(this, userOrgInfo)
            ) as List<BaseHomeViewModel>
        } else {
            val vms: MutableList<BaseHomeViewModel> = ArrayList<BaseHomeViewModel>()
            // With no user org info the entries are still built, just with a null employee.
            val orgEmployeeModel: OrgEmployeeExtensionObject? =
                if (userOrgInfo != null) userOrgInfo.orgEmployee else null
            if (pageConfig.isShowDefaultEntryMyFriend()) {
                vms.add(BranchMyFriendModel(orgEmployeeModel))
            }
            if (FeatureToggles.isContactHomeFollowEntryEnabled()) {
                vms.add(SpecialFollowModel(orgEmployeeModel))
            }
            // sortEntries runs before applyOrder, and both work on the same mutable list. An empty
            // list is returned when neither entry was added.
            ViewModelSorter.sortEntries(vms)
            ViewModelSorter.applyOrder(vms)
            vms
        }
    }

    companion object {
        @Transient
        private var ipChange: IpChange? = null
    }
}
