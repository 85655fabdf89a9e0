/*
 * Builds the contacts tab's my-groups entry as a one-item list when its feature switch is on, and
 * as an empty list otherwise. A tap opens the user's group list.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel
import com.alibaba.android.user.contact.homepage.v3.model.SubBranchModel

/** The contacts tab's entry to the user's group conversations, while its switch is on. */
class GroupEntryUseCase(private val pageConfig: ContactPageConfig) {
    fun buildViewModels(userOrgInfo: UserOrgInfo?): List<BaseHomeViewModel> {
        // When the switch is off, no row is built and the ordering step is skipped.
        if (!ContactFeatureFlags.isContactHomeMyGroupEntryEnabled()) return emptyList()
        val models = ArrayList<BaseHomeViewModel>()
        models.add(object : SubBranchModel(BaseHomeViewModel.ItemType.DynamicEntryV2) {
            override val title: String?
                get() = StringResources.getString(StringRes5.my_group_conversation_new)

            override fun onClick(v: View?) {
                // Opens the list only when the tapped view's context is itself an Activity; a null
                // view or any other context does nothing.
                val activity = v?.context as? Activity ?: return
                IMInterface.getInstance().openMyGroupList(activity)
            }

            override fun getIconDrawableConfig(): IconDrawables.IconConfig {
                return IconDrawables.IconConfig(StringRes5.ding_icons_OrganizationPlaza_filled, IconDrawables.GradientStyle.Blue(), UiDimens.iconSize.toFloat())
            }
        })
        // The list goes through the shared ordering before it is returned, as the footer entry's
        // list does.
        ViewModelSorter.applyOrder(models)
        return models
    }
}
