/*
 * An entry row titled with the friends tab string and drawn with a green gradient glyph. A tap
 * opens the friends page by URL.
 */
package com.alibaba.android.user.contact.homepage.v3.model

import android.view.View
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.rimet.R
import unnamed.IconDrawables
import unnamed.PageNavigator
import unnamed.StringRes5
import unnamed.StringResources
import unnamed.UiDimens

/** The entry to the user's friends. */
class BranchMyFriendModel(val orgEmployee: OrgEmployeeExtensionObject?) : SubBranchModel(ItemType.DynamicEntryV2) {

    override val title: String?
        get() = StringResources.getString(R.string.tab_friends)

    override fun onClick(v: View?) {
        // A null view has no context to navigate from, so the tap does nothing.
        if (v == null) return
        // The page address is PAGE_BASE with "my_friends" appended.
        PageNavigator.openUrl(v.context, PageNavigator.PAGE_BASE + "my_friends")
    }

    override fun getIconDrawableConfig(): IconDrawables.IconConfig {
        return IconDrawables.IconConfig(StringRes5.ding_icons_OrganizationPlaza_filled, IconDrawables.GradientStyle.Green(), UiDimens.iconSize.toFloat())
    }
}
