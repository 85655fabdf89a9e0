/*
 * Builds the contacts tab's trailing row, the create-organisation entry, as a one-item list when
 * its feature switch is on and as an empty list otherwise. The row supplies its own title, icon
 * and tap action.
 */
package unnamed

import android.view.View
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig
import com.alibaba.android.rimet.R
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel
import com.alibaba.android.user.contact.homepage.v3.model.SubBranchModel

/** The contacts tab's last rows: the entry to create an organisation, while its switch is on. */
class FooterUseCase(private val pageConfig: ContactPageConfig) {
    fun buildViewModels(userOrgInfo: UserOrgInfo?): List<BaseHomeViewModel> {
        // When the switch is off, no row is built and the ordering step is skipped.
        if (!ContactFeatureFlags.isContactHomeCreateOrgEntryEnabled()) return emptyList()
        val models = ArrayList<BaseHomeViewModel>()
        models.add(object : SubBranchModel(BaseHomeViewModel.ItemType.DynamicEntryV2) {
            override val title: String?
                get() = StringResources.getString(R.string.contact_create_org_entry)

            override fun onClick(v: View?) {
                // A tap that comes with no view opens nothing, because the view's context is
                // needed to start the page.
                if (v == null) return
                ContactInterface.getInstance().startCreateOrg(v.context, 450)
            }

            override fun getIconDrawableConfig(): IconDrawables.IconConfig {
                return IconDrawables.IconConfig(StringRes5.ding_icons_JoinGroup_L_filled, IconDrawables.GradientStyle.Purple(), UiDimens.iconSize.toFloat())
            }
        })
        // The list goes through the shared ordering before it is returned, as the group entry's
        // list does.
        ViewModelSorter.applyOrder(models)
        return models
    }
}
