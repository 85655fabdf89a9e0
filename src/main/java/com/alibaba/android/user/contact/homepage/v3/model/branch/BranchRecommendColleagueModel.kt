package com.alibaba.android.user.contact.homepage.v3.model.branch

import android.view.View
import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel
import com.alibaba.android.rimet.R
import com.alibaba.android.user.contact.homepage.v3.model.SubBranchModel
import unnamed.AdData
import unnamed.CorpIdManager
import unnamed.PageNavigator
import unnamed.SpmTracker
import unnamed.StringRes5
import unnamed.StringResources

/**
 * The people the server suggests a manager may add to the organisation: a row with their avatars,
 * or (as a bottom guide) a card under the organisation.
 */
class BranchRecommendColleagueModel(
    val orgId: Long,
    recommended: List<UserProfileModel>?,
    itemType: ItemType = ItemType.RecommendColleague
) : SubBranchModel(itemType) {

    /** A suggested person as the row shows them. */
    class Avatar(val name: String?, val avatarUrl: String?, val avatarId: String?)

    /** The icon-font glyph shown on the left. */
    class IconFont(val textResId: Int, val colorResId: Int, val textSize: Int)

    val unReadAvatars: List<Avatar>? = recommended?.map { Avatar(it.nick, it.avatarMediaId, it.avatarMediaId) }

    val leftIconFont: IconFont? = IconFont(StringRes5.ding_icons_OrganizationPlaza_filled, 0, 0)

    /** Shown while there is anyone to suggest. */
    val isVisible: Boolean
        get() = !unReadAvatars.isNullOrEmpty()

    override val title: String?
        get() = StringResources.getString(R.string.contact_recommend_colleague_title)

    override val unRead: AdData?
        get() {
            val count = unReadAvatars?.size ?: 0
            if (count <= 0) return null
            return AdData().also { it.count = count }
        }

    override fun onClick(v: View?) {
        onClick(v, "RecommendColleagueClick", emptyMap())
    }

    /** Opens adding members to the organisation, reporting the click under that name. */
    fun onClick(v: View?, spmName: String, statsParam: Map<String, String>) {
        if (v == null) return
        SpmTracker.getInstance().ctrlClicked("Contacts", spmName, statsParam)
        val corpId = CorpIdManager.getInstance().getCorpId(orgId) ?: return
        PageNavigator.navigateToAddMember(v.context, corpId, -1, "contactRecommend", 9999, "contact-recommend-add", "", null)
    }
}
