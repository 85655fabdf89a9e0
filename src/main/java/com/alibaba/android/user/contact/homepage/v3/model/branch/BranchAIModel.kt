/*
 * An entry row for an organisation's AI assistants, drawn with a purple gradient glyph. A tap
 * opens the contact page for this organisation on its "ai_assistant" tab.
 */
package com.alibaba.android.user.contact.homepage.v3.model.branch

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.user.contact.homepage.v3.model.SubBranchModel
import com.alibaba.android.rimet.R
import unnamed.IconDrawables
import unnamed.StringResources
import unnamed.StringRes5
import unnamed.UiDimens

/** The entry to an organisation's AI assistants; as a sub branch it is shown inside the organisation. */
class BranchAIModel(val orgObject: OrgEmployeeExtensionObject, val isSubBranch: Boolean) : SubBranchModel(ItemType.DynamicEntryV2) {

    override val title: String?
        get() = StringResources.getString(R.string.contact_branch_ai_assistant)

    override fun onClick(v: View?) {
        // The page needs an Activity: a null view, or a view whose context is not itself an
        // Activity, ends the tap silently.
        val activity = v?.context as? Activity ?: return
        // For example, organisation 42 gives org_id 42 and tab "ai_assistant", which openContact
        // receives together.
        val options = Bundle()
        options.putLong("org_id", orgObject.orgId)
        options.putString("tab", "ai_assistant")
        ContactInterface.getInstance().openContact(activity, options)
    }

    override fun getIconDrawableConfig(): IconDrawables.IconConfig {
        return IconDrawables.IconConfig(StringRes5.ding_icons_OrganizationPlaza_filled, IconDrawables.GradientStyle.Purple(), UiDimens.iconSize.toFloat())
    }
}
