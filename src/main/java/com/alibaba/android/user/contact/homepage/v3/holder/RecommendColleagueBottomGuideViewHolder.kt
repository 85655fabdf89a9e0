/*
 * Shows a bottom guide card that points the user to possible team members in an organization. It
 * picks the same layout as the invite card. bindData resolves the model's orgId to a corpId and
 * hides the card when there is none. It then logs an exposure, shows the first unread avatar if
 * one exists, and sets the action text by feature flag; only the older text includes the unread
 * count. A click anywhere on the card goes to the model's onClick with an event name and the
 * corpId map.
 */
package com.alibaba.android.user.contact.homepage.v3.holder

import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.user.contact.homepage.v3.model.branch.BranchRecommendColleagueModel
import com.alibaba.android.user.contact.homepage.v3.view.BaseViewHolder
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.CorpIdManager
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.Logger11
import unnamed.SpmTracker
import unnamed.StringRes5

class RecommendColleagueBottomGuideViewHolder(itemView: View?) : BaseViewHolder<BranchRecommendColleagueModel>(itemView) {
    companion object {
        @JvmStatic
        fun getLayoutId(): Int {
            return if (ContactFeatureFlags.isContactUiOptEnabled()) LayoutRes.contact_item_card_bottom_guide_colleague_recommend_v2 else LayoutRes.contact_item_card_bottom_guide_colleague_recommend
        }

        private fun onTeamMembersClick(model: BranchRecommendColleagueModel, statsParam: Map<String, String>, view: View) {
            // The model handles the click itself and gets the view, the event name and the stats
            // map.
            model.onClick(view, "possibleTeamMembersBannerClick", statsParam)
        }
    }

    private var actionView: TextView? = null
    private var avatarView: AvatarImageView? = null

    override fun initViews(itemView: View?) {
        if (itemView == null) {
            return
        }
        actionView = itemView.findViewById(IdRes3.tv_action)
        // Set once here; bindData changes only the text.
        actionView?.setTextColor(itemView.context.resources.getColor(ColorRes2.ui_common_level3_base_color))
        avatarView = itemView.findViewById(IdRes3.avatar)
    }

    override fun bindData(model: BranchRecommendColleagueModel?) {
        if (model == null) {
            itemView.visibility = View.GONE
            return
        }

        // A null or empty corpId hides the card before any tracking, so no exposure is ever logged
        // without one.
        val corpId = CorpIdManager.getInstance().getCorpId(model.orgId)
        if (corpId.isNullOrEmpty()) {
            Logger11.v("RecommendColleagueBottomGuideViewHolder", "corpId is null")
            itemView.visibility = View.GONE
            return
        }

        val statsParam = mapOf(
            "corpId" to corpId
        )
        // Made visible before the exposure is logged, undoing any hide from an earlier bind of
        // this recycled view.
        itemView.visibility = View.VISIBLE
        SpmTracker.getInstance().exposureManual("Contacts", "possibleTeamMembersBannerShow", statsParam)

        // Only the first unread avatar is used. A null list and an empty list both give null, and
        // the avatar is hidden.
        val avatarUrl = model.unReadAvatars?.firstOrNull()

        if (avatarUrl == null) {
            avatarView?.visibility = View.GONE
        } else {
            avatarView?.visibility = View.VISIBLE
            if (ContactFeatureFlags.isContactUiOptEnabled()) {
                // The v2 layout uses text size 6 and loadAvatarV2; the older one uses size 10 and
                // loadAvatar.
                avatarView?.setTextSize(6F)
                avatarView?.loadAvatarV2(avatarUrl.avatarUrl, avatarUrl.avatarId)
            } else {
                avatarView?.setTextSize(10F)
                avatarView?.loadAvatar(avatarUrl.avatarUrl, avatarUrl.avatarId)
            }
        }

        if (ContactFeatureFlags.isContactUiOptEnabled()) {
            actionView?.text = itemView.context.getString(StringRes5.dt_contact_possible_team_members_desc_v2)
        } else {
            // The count comes from the list size. For example, 3 unread avatars give "3" and a
            // null list gives "0".
            actionView?.text = itemView.context.getString(StringRes5.dt_contact_possible_team_members_desc, (model.unReadAvatars?.size ?: 0).toString())
        }

        // Here the whole card is clickable under both flag values; the invite card instead uses
        // only the action text in its legacy layout.
        itemView.setOnClickListener {
            onTeamMembersClick(model, statsParam, it)
        }
    }
}
