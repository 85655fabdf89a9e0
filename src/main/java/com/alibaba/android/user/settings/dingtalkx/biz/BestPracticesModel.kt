/*
 * Builds the best-practices entry on the "mine" page. Two feature flags shape the result. The
 * red-view flag sets an ads id and installs BestPracticesMineClickAction. That action shows a red
 * dot until a saved preference records the first click. The UI-opt flag adds an optional subtitle
 * and an icon config. The title, icon, url and both statistics models are always set.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.dingtalk.userbase.config.model.EntryType
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsStyleType
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.AdData
import unnamed.ContactFeatureFlags
import unnamed.DiscoveryIcon
import unnamed.DiscoveryModelBuilder
import unnamed.IconResources
import unnamed.PrefUtils2
import unnamed.ServerUrlConfig
import unnamed.StringResources
import unnamed.TextFormatter

object BestPracticesModel : (DiscoveryModelBuilder) -> Unit {
    override fun invoke(b: DiscoveryModelBuilder) {
        b.jsonKey = EntryType.STATE_BEST_PRACTICES.jsonKey
        b.title = getResString(StringResources.dt_setting_best_practices)
        // The ads id is set whenever the red-view flag is on, even when no red-dot ad data ends up
        // being created below.
        if (ContactFeatureFlags.isMineBestPracticeRedViewEnabled()) {
            b.adsId = "ADS_0283"
        }
        if (ContactFeatureFlags.isContactUiOptEnabled()) {
            // A null result from TextFormatter.format becomes "", so both null and empty titles
            // leave the subtitle unchanged.
            val mineBpActName: String? = TextFormatter.format(ContactFeatureFlags.getMineBestPracticeActionTitle())
            val actionTitle = mineBpActName ?: ""
            if (actionTitle.isNotEmpty()) {
                b.subtitle = actionTitle
            }
        }

        b.icon = IconResources.icon_ding_guagua

        b.url = ServerUrlConfig.URL_DING_GUAGUA
        b.statistics = StatisticsModel.PageMeStatisticsModel("dingguagua")
        b.adStatistics = StatisticsModel.ActionStatisticsModel("dingguagua")

        if (ContactFeatureFlags.isMineBestPracticeRedViewEnabled()) {
            // The action keeps a reference to b and reads its url only at click time, so it sees
            // the url assigned above and any later change to it.
            b.clickAction = BestPracticesMineClickAction(b)
            // The "has_click_my_best_practice_entrance" key is written by
            // BestPracticesMineClickAction. Before the first click it is false and the dot shows;
            // after that it is true.
            if (!PrefUtils2.getBoolean("has_click_my_best_practice_entrance", false)) {
                // Red dot until the entrance has been clicked once
                b.adData = AdData().also {
                    it.styleType = AdsStyleType.STYLE_REDDOT.value
                    b.adsId = "ADS_0283"
                }
            } else {
                // After the entrance has been clicked, adData is reset to null so that no badge is
                // attached.
                b.adData = null
            }
        }

        // The icon config is set in addition to the icon assigned above, and only when the UI-opt
        // flag is on.
        if (ContactFeatureFlags.isContactUiOptEnabled()) {
            b.iconConfig = DiscoveryIcon.IconConfig(
                StringResources.ding_icons_BestPractices_filled,
                DiscoveryIcon.Style.DEFAULT.value
            )
        }
    }
}
