/*
 * Writes the translation entry's title, icon, blue icon color, mini-app deep link and statistics
 * tag into the builder it receives.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorResources
import unnamed.DiscoveryModelBuilder
import unnamed.StringResources

object AliTransModel : (DiscoveryModelBuilder) -> Unit {
    override fun invoke(b: DiscoveryModelBuilder) {
        b.title = getResString(StringResources.dt_entrance_ali_translate)
        b.iconRes = getResString(StringResources.icon_translate)
        b.iconColor = getResColor(ColorResources.ui_common_blue1_color)
        b.url = """dingtalk://dingtalkclient/action/open_mini_app?miniAppId=2021001188696041"""
        // The statistics key is "translate" rather than the object's name, so reports for this
        // entry are grouped under that key.
        b.statistics = StatisticsModel.PageDiscoveryStatisticsModel("translate")
    }
}
