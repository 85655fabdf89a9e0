/*
 * An entry row titled from the special follow string and drawn with a yellow gradient glyph. A tap
 * asks ContactInterface to start the "special_follow" page.
 */
package com.alibaba.android.user.contact.homepage.v3.model

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.rimet.R
import unnamed.IconDrawables
import unnamed.StringRes5
import unnamed.StringResources
import unnamed.UiDimens

/** The entry to the people the user follows specially. */
class SpecialFollowModel(val orgEmployee: OrgEmployeeExtensionObject?) : SubBranchModel(ItemType.DynamicEntryV2) {

    override val title: String?
        get() = StringResources.getString(R.string.contact_special_follow)

    override fun onClick(v: View?) {
        // The page needs an Activity: a null view, or a view whose context is not itself an
        // Activity, ends the tap silently.
        val activity = v?.context as? Activity ?: return
        ContactInterface.getInstance().startPage(activity, "special_follow")
    }

    override fun getIconDrawableConfig(): IconDrawables.IconConfig {
        return IconDrawables.IconConfig(StringRes5.ding_icons_OrganizationPlaza_filled, IconDrawables.GradientStyle.Yellow(), UiDimens.iconSize.toFloat())
    }
}
