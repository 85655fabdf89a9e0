/*
 * Models the other-organizations entry. Its title carries the count in parentheses, its badge is
 * numeric when totalUnread is positive, and a click opens the other-org list with excludeOid
 * passed along.
 */
package com.alibaba.android.user.contact.homepage.v3.model

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsStyleType
import unnamed.AdData
import unnamed.IconDrawables
import unnamed.PageNavigator
import unnamed.StringRes5
import unnamed.StringResources
import unnamed.UiDimens

/**
 * 其他组织模型
 */
class OtherOrgModelV2(val otherOrgCount: Int, val totalUnread: Int, val excludeOid: Long) : SubBranchModel(BaseHomeViewModel.ItemType.DynamicEntryV2) {

    /**
     * For example, an otherOrgCount of 2 gives the localized label followed by "(2)".
     */
    override val title
        get() = StringResources.getString(StringRes5.dt_profile_other_orgs) + "(" + otherOrgCount + ")"

    override val unRead: AdData?
        get() {
            // A total of zero or less shows no badge. Unlike the invitation model, this does not
            // fall back to the base class value.
            if (totalUnread > 0) {
                val adData = AdData()
                adData.setStyleType(AdsStyleType.STYLE_NUM.value)
                adData.setCount(totalUnread)
                return adData
            }

            return null
        }

    override fun onClick(v: View?) {
        if (v == null) return

        PageNavigator.openOtherOrgList(v.context, excludeOid)
    }

    override fun getIconDrawableConfig(): IconDrawables.IconConfig {
        return IconDrawables.IconConfig(StringRes5.ding_icons_OrganizationPlaza_filled, IconDrawables.GradientStyle.purple(), UiDimens.iconSize.toFloat())
    }
}
