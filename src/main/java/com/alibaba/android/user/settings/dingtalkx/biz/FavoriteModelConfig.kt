/*
 * Configures the favorite entry on the Me page. It sets the STATE_FAVORITE JSON key, the
 * collection item type, title, icon and blue color, sends clicks to FavoriteClickHandler and
 * records "collect" Me-page statistics. When the contact UI flag is on, it also sets a gradient
 * icon config.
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

// 收藏入口配置
object FavoriteModelConfig: (DiscoveryModelBuilder) -> Unit {

    override fun invoke(builder: DiscoveryModelBuilder){
        with(builder) {
            setJsonKey(EntryType.STATE_FAVORITE.jsonKey)
            setTitle(getStringRes(StringRes5.user_favorite))
            setIcon(getStringRes(StringRes5.XDS_collect_fill))
            setMineItemType(MineItemType.mine_item_collection)
            setIconColor(getColorRes(ColorRes2.ui_common_blue1_color))
            setClickAction(FavoriteClickHandler)
            setStatisticsModel(StatisticsModel.PageMeStatisticsModel("collect"))
            // The flag is read on every invoke. When it is off, the builder receives only the
            // plain icon and color set above; when it is on, the favorites icon with the gray
            // companion gradient is added as well.
            if (ContactFeatureFlags.isContactUiOptEnabled()){
                setIconConfig(
                    IconDrawables.IconConfig(StringRes5.ding_icons_Favorites_filled,
                        IconDrawables.GradientStyle.companionGray()
                    )
                )
            }
        }
    }
}
