/*
 * An entry row titled with the organisation's own name and drawn with a blue gradient glyph. A tap
 * opens the organisation's contact page with no tab chosen. Its right text counts the invitations
 * in teamInviteGuideData, which callers set after construction; until then the row shows no right
 * text.
 */
package com.alibaba.android.user.contact.homepage.v3.model.branch

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.user.contact.homepage.v3.model.SubBranchModel
import com.alibaba.android.user.idl.models.TeamInviteGuideModel
import unnamed.IconDrawables
import unnamed.StringRes5
import unnamed.UiDimens

/** The entry to an organisation's structure (its departments and members). */
class BranchStructureModel(val orgObject: OrgEmployeeExtensionObject) : SubBranchModel(ItemType.SubBranchV2) {

    /** The organisation's unanswered invitations, shown with the entry. */
    var teamInviteGuideData: TeamInviteGuideModel? = null

    override val title: String?
        get() = orgObject.orgName

    override val rightText: String?
        get() {
            // Counts the map's values; a null at any step counts as 0.
            val count = teamInviteGuideData?.contactExpendTeamInviteModels?.values?.size ?: 0
            // For example, three invitations show "3". Zero gives null, so no right text appears
            // rather than "0".
            return if (count > 0) count.toString() else null
        }

    override fun onClick(v: View?) {
        // A null view, or one whose context is not itself an Activity, ends the tap without
        // opening anything.
        val activity = v?.context as? Activity ?: return
        val options = Bundle()
        options.putLong("org_id", orgObject.orgId)
        ContactInterface.getInstance().openContact(activity, options)
    }

    override fun getIconDrawableConfig(): IconDrawables.IconConfig {
        return IconDrawables.IconConfig(StringRes5.ding_icons_OrganizationPlaza_filled, IconDrawables.GradientStyle.Blue(), UiDimens.iconSize.toFloat())
    }
}
