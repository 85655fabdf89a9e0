/*
 * Writes the certificate-center entry's title, icon, orange icon color, mini-app deep link and
 * statistics tag into the builder it receives.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorResources
import unnamed.DiscoveryModelBuilder
import unnamed.StringResources

object CertificateCenterModel : (DiscoveryModelBuilder) -> Unit {
    override fun invoke(b: DiscoveryModelBuilder) {
        b.title = getResString(StringResources.dt_certificate_center_title)
        b.iconRes = getResString(StringResources.icon_CertificateCenter)
        b.iconColor = getResColor(ColorResources.ui_common_orange1_color)
        // The page parameter carries its own query string, percent-encoded, so it reaches the mini
        // app as a single value instead of splitting the outer query.
        b.url =
            """dingtalk://dingtalkclient/action/open_mini_app?miniAppId=5000000000247388&ddJointNavi=1003&ddMode=push&page=pages%2Findex%2Findex%3Ffrom%3Dmoreicon"""
        b.statistics = StatisticsModel.PageDiscoveryStatisticsModel("certificate_center")
    }
}
