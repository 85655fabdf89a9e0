/*
 * Fills the discovery entry builder it receives with a fixed title, icon, orange icon color, a
 * mini-app deep link and a statistics tag. Because the object is itself a builder function, it can
 * be passed wherever a builder lambda is expected.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorResources
import unnamed.DiscoveryModelBuilder
import unnamed.StringResources

object ActivitySquareModel : (DiscoveryModelBuilder) -> Unit {
    override fun invoke(b: DiscoveryModelBuilder) {
        b.title = getResString(StringResources.dt_contact_discovery_activity_square)
        b.iconRes = getResString(StringResources.icon_activity_outlined)
        b.iconColor = getResColor(ColorResources.ui_common_orange1_color)
        b.url = """dingtalk://dingtalkclient/action/open_mini_app?miniAppId=5000000001755751&mainTask=true"""
        b.statistics = StatisticsModel.PageDiscoveryStatisticsModel("activity_square")
    }

}
