/*
 * Shows a bottom guide card that invites the user to add members to the current organization.
 * getLayoutId picks the layout from a feature flag. initViews hides the avatar and styles the
 * action text. bindData resolves orgId to a corpId, hides the whole card when either is missing,
 * logs an exposure, and wires a click that logs the click and opens the add-member page. Both the
 * layout and which view takes the click follow the same flag, so layout and click wiring agree
 * only while the flag keeps one value from creation to bind.
 */
package com.alibaba.android.user.contact.homepage.v3.holder

import android.view.View
import android.widget.TextView
import com.alibaba.android.user.contact.homepage.v3.model.BottomInviteGuideModel
import com.alibaba.android.user.contact.homepage.v3.view.BaseViewHolder
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.CorpIdManager
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.Logger11
import unnamed.PageNavigator
import unnamed.SpmTracker
import unnamed.StringRes5

class InviteColleagueBottomGuideViewHolder(itemView: View?) : BaseViewHolder<BottomInviteGuideModel>(itemView) {
    companion object {
        @JvmStatic
        fun getLayoutId(): Int {
            // Read again in bindData; the v2 layout goes with whole-card clicks and the older
            // layout with the action text.
            return if (ContactFeatureFlags.isContactUiOptEnabled()) LayoutRes.contact_item_card_bottom_guide_colleague_recommend_v2 else LayoutRes.contact_item_card_bottom_guide_colleague_recommend
        }

        private fun onAddMemberClickLegacy(
            statsParam: Map<String, String>,
            corpId: String,
            it: View
        ) {
            val spmTracker: SpmTracker = SpmTracker.getInstance()
            // Logs the click with the same corpId map that the exposure used, before navigation
            // leaves the page.
            spmTracker.ctrlClicked("Contacts", "addMemberBannerClick", statsParam)

            // Opens the add-member page for this corpId; the other arguments are fixed and passed
            // through unchanged.
            PageNavigator.navigateToAddMember(it.context, corpId,
                -1,
                "contactGroupBottomGuide",
                9999,
                "contact-groupBottomGuide-add",
                "",
                null)
        }

        private fun onAddMemberClick(statsParam: Map<String, String>, corpId: String, itemView: View) {
            val spmTracker: SpmTracker = SpmTracker.getInstance()
            spmTracker.ctrlClicked("Contacts", "addMemberBannerClick", statsParam)

            PageNavigator.navigateToAddMember(itemView.context, corpId,
                -1,
                "contactGroupBottomGuide",
                9999,
                "contact-groupBottomGuide-add",
                "",
                null)
        }
    }

    private var actionView: TextView? = null

    override fun initViews(itemView: View?) {
        // With no view, actionView stays null and every later call on it through ?. does nothing.
        if (itemView == null) {
            return
        }
        actionView = itemView.findViewById(IdRes3.tv_action)
        val avatar = itemView.findViewById<View>(IdRes3.avatar)
        // The recommended-colleague card shares this layout and fills this avatar slot; this card
        // always hides it.
        avatar?.visibility = View.GONE
        actionView?.text = itemView.context.getString(StringRes5.dt_contact_add_member_action)
        actionView?.setTextColor(itemView.context.resources.getColor(ColorRes2.ui_common_blue1_color))
    }

    override fun bindData(model: BottomInviteGuideModel?) {
        // A hidden card keeps its row but shows nothing, so a null model takes no space on screen.
        if (model == null) {
            itemView.visibility = View.GONE
            return
        }

        // A missing org composite and a null orgId are treated the same: log, hide, stop.
        val orgId = model.mOrgComposite?.orgId ?: run {
            Logger11.v("InviteColleagueBottomGuideViewHolder", "null targetOrgId")
            itemView.visibility = View.GONE
            return
        }
        val corpId = CorpIdManager.getInstance().getCorpId(orgId)
        // An empty corpId is rejected like null, so no card is ever shown or tracked without one.
        if (corpId.isNullOrEmpty()) {
            Logger11.v("InviteColleagueBottomGuideViewHolder", "corpId is null")
            itemView.visibility = View.GONE
            return
        }

        val statsParam = mapOf(
            "corpId" to corpId
        )
        // Runs on every bind, so scrolling a card away and back reports another exposure.
        SpmTracker.getInstance().exposureManual("Contacts", "addMemberBannerShow", statsParam)

        // Needed because a recycled view may have been hidden by an earlier failed bind.
        itemView.visibility = View.VISIBLE

        if (ContactFeatureFlags.isContactUiOptEnabled()) {
            // The whole card is clickable, so the separate action text is hidden
            itemView.setOnClickListener {
                onAddMemberClick(statsParam, corpId, it)
            }
            actionView?.visibility = View.GONE
        } else {
            // In the legacy layout only the action text is clickable; the card itself gets no
            // listener here.
            actionView?.setOnClickListener {
                onAddMemberClickLegacy(statsParam, corpId, it)
            }
        }
    }
}
