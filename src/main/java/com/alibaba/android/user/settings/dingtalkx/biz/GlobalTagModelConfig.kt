/*
 * Configures the global tag entry on the Me page. It uses the STATE_GLOBAL_TAG JSON key with the
 * same title, icon, collection item type and blue color as the favorite entry. Clicks go to
 * GlobalTagClickHandler, and both page and click statistics carry "global_tag".
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.dingtalk.userbase.config.model.EntryType
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.DiscoveryModelBuilder
import unnamed.IconDrawables
import unnamed.MineItemType
import unnamed.StringRes5

// 全局标签入口配置
object GlobalTagModelConfig: (DiscoveryModelBuilder) -> Unit {

    override fun invoke(builder: DiscoveryModelBuilder){
        with(builder) {
            setJsonKey(EntryType.STATE_GLOBAL_TAG.jsonKey)
            setTitle(getStringRes(StringRes5.user_favorite))
            setIcon(getStringRes(StringRes5.XDS_collect_fill))
            setMineItemType(MineItemType.mine_item_collection)
            setIconColor(getColorRes(ColorRes2.ui_common_blue1_color))
            setClickAction(GlobalTagClickHandler)
            setStatisticsModel(StatisticsModel.PageMeStatisticsModel("global_tag"))
            // Besides the Me-page record, this sets a separate click statistics model, so one
            // entry has two tracking models keyed the same.
            setExtraStatistics(StatisticsModel.ClickStatisticsModel("global_tag"))
            // The flag-gated gradient icon config is built the same way as for the favorite entry,
            // with the favorites icon and the gray companion style.
            if (ContactFeatureFlags.isContactUiOptEnabled()){
                setIconConfig(
                    IconDrawables.IconConfig(
                        StringRes5.ding_icons_Favorites_filled,
                        IconDrawables.GradientStyle.companionGray()
                    )
                )
            }
        }
    }
}
