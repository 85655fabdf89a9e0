/*
 * Models the team-invitation entry on the contacts home page: a fixed title, icon and drawable, an
 * unread count badge, and a click that opens the invitation web page. The badge and the clearing
 * of unread state follow the same feature flag. When the flag is on, the count that is shown is
 * the same count that a click clears.
 */
package com.alibaba.android.user.contact.homepage.v3.model

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsStyleType
import com.alibaba.android.user.contact.homepage.v3.ads.ContactAdsManager
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import unnamed.AdData
import unnamed.ContactFeatureFlags
import unnamed.Drawables
import unnamed.IconDrawables
import unnamed.SpmTracker
import unnamed.StringRes5
import unnamed.StringResources
import unnamed.UiDimens

/**
 * 组织邀请
 */
class BranchOrgInviteModel : SubBranchModel(BaseHomeViewModel.ItemType.DynamicEntryV2) {
    /**
     * The flag is read once, on first use, for each model instance. Later changes to the flag do
     * not affect a model that already exists.
     */
    private val enableOrgApplyInviteNewDot by lazy {
        ContactFeatureFlags.isOrgApplyInviteNewDotEnabled()
    }

    override val title
        get() = StringResources.getString(StringRes5.dt_contact_join_team_title)

    override fun getLeftDrawable(): Int {
        return Drawables.contact_home_icon_invitation
    }

    /**
     * Shows the manager's count in numeric style only when the flag is on, unread data is
     * available and the count is above zero; for example, a count of 3 gives a numeric badge of 3.
     * In every other case it falls back to the base class value.
     */
    override val unRead: AdData?
        get() {
            if (enableOrgApplyInviteNewDot && ContactAdsManager.getInstance().isUnreadAvailable()) {
                val unRead = ContactAdsManager.getInstance().getUnreadObject()
                if (unRead != null && unRead.unreadCount > 0) {
                    val adData = AdData()
                    adData.setCount(unRead.unreadCount)
                    adData.setStyleType(AdsStyleType.STYLE_NUM.value)
                    return adData
                }
            }

            return super.unRead
        }

    override fun onClick(v: View?) {
        if (v == null) return

        SpmTracker.getInstance().uploadClickPropsWithSpmD("team_invitation")

        val inviteUrl = buildString {
            append("https://n.app.example/web-frontend/user-acquisition/join-record/index.html?from=contact")
            append("&dd_nav_translucent=true&dd_android_translucent=true&dd_progress=false")
            append("&dd_darkmode=true&dd_full_screen=true")
        }
        WebViewInterface.getInstance().openUrl(v.context, inviteUrl, null)

        // The unread state is cleared only after the page is opened and only when the flag is on.
        // With the flag off, the manager's count is left as it is.
        if (enableOrgApplyInviteNewDot) {
            ContactAdsManager.getInstance().clearUnread()
        }
    }

    override fun getIconDrawableConfig(): IconDrawables.IconConfig {
        return IconDrawables.IconConfig(StringRes5.ding_icons_JoinGroup_L_filled, IconDrawables.GradientStyle.purple(), UiDimens.iconSize.toFloat())
    }
}
