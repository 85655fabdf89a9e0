/*
 * Configures a discovery entry with a title, icon, orange icon color, a web address and a
 * statistics tag.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorResources
import unnamed.DiscoveryModelBuilder
import unnamed.StringResources

object AlibabaCloudModel : (DiscoveryModelBuilder) -> Unit {
    override fun invoke(b: DiscoveryModelBuilder) {
        b.title = getResString(StringResources.dt_alibaba_cloud)
        b.iconRes = getResString(StringResources.icon_alicloud)
        b.iconColor = getResColor(ColorResources.ui_common_orange1_color)
        b.url = """https://www.aliyun.com/page-source/website/mobile/dingtalk/homepage?dd_enable_replace=true"""
        b.statistics = StatisticsModel.PageDiscoveryStatisticsModel("alibaba_cloud")
    }
}
