/*
 * Configures a discovery entry by writing its title, icon, red icon color, an app-launch deep link
 * and a statistics tag into the given builder. It only assigns fields, so running it twice leaves
 * the same state.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorResources
import unnamed.DiscoveryModelBuilder
import unnamed.StringResources

object AliAuctionModel : (DiscoveryModelBuilder) -> Unit {
    override fun invoke(b: DiscoveryModelBuilder) {
        b.title = getResString(StringResources.dt_contact_discovery_ali_auction)
        b.iconRes = getResString(StringResources.icon_paimai)
        b.iconColor = getResColor(ColorResources.ui_common_red1_color)
        b.url = """dingtalk://platformapi/startapp?appId=2019090566948616"""
        b.statistics = StatisticsModel.PageDiscoveryStatisticsModel("ali_auction")
    }
}
