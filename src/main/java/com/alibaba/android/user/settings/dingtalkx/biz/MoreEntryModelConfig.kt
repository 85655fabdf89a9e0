/*
 * Configures the "more" entry on the Me page. It sets the STATE_MORE JSON key, the discovery item
 * type, title, icon and red icon color, an ads id, and a target URL taken from ServerUrlConfig. It
 * records "more" for both page and click statistics, and it adds a red gradient icon config when
 * the contact UI flag is on.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.dingtalk.userbase.config.model.EntryType
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.DiscoveryModelBuilder
import unnamed.IconDrawables
import unnamed.MineItemType
import unnamed.ServerUrlConfig
import unnamed.StringRes5

// 更多配置
object MoreEntryModelConfig: (DiscoveryModelBuilder) -> Unit {

    override fun invoke(builder: DiscoveryModelBuilder){
        with(builder) {
            setJsonKey(EntryType.STATE_MORE.jsonKey)
            setTitle(getStringRes(StringRes5.dt_setting_discovery_title))
            setMineItemType(MineItemType.mine_item_discovery)
            setIcon(getStringRes(StringRes5.XDS_discovery_fill))
            setIconColor(getColorRes(ColorRes2.common_red1_hover_color))
            // The ads id is a fixed string and is the only one set among these entries.
            setAdsId("ADS_0506")
            // The URL is fetched from ServerUrlConfig each time invoke runs, so the builder gets
            // whatever value that config returns then, rather than a literal.
            setUrl(ServerUrlConfig.getDiscoveryPageUrl())
            setStatisticsModel(StatisticsModel.PageMeStatisticsModel("more"))
            setExtraStatistics(StatisticsModel.ClickStatisticsModel("more"))
            // When the flag is on, the discover icon is added with the red companion gradient,
            // matching the red color set above.
            if (ContactFeatureFlags.isContactUiOptEnabled()){
                setIconConfig(
                    IconDrawables.IconConfig(
                        StringRes5.ding_icons_Discover_filled,
                        IconDrawables.GradientStyle.companionRed()
                    )
                )
            }
        }
    }
}
