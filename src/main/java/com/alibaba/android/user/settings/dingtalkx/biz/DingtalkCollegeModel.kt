/*
 * Configures the college entry with a title, an icon, a blue icon color and a me-page statistics
 * tag. It sets no url, because taps are handled by DingtalkCollegeClickAction, which launches the
 * mini app directly.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorResources
import unnamed.DiscoveryModelBuilder
import unnamed.StringResources

object DingtalkCollegeModel : (DiscoveryModelBuilder) -> Unit {
    override fun invoke(b: DiscoveryModelBuilder) {
        b.title = getResString(StringResources.dt_dingtalk_school)
        b.iconRes = getResString(StringResources.icon_cultivate)
        b.iconColor = getResColor(ColorResources.ui_common_blue1_color)
        b.statistics = StatisticsModel.PageMeStatisticsModel("dt_college")
        b.clickAction = DingtalkCollegeClickAction
    }
}
