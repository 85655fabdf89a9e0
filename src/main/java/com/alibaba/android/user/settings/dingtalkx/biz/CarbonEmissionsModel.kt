/*
 * Configures the carbon-emissions discovery entry with a title, icon, green icon color and a
 * mini-app deep link. It sets no statistics tag.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import unnamed.ColorResources
import unnamed.DiscoveryModelBuilder
import unnamed.StringResources

object CarbonEmissionsModel : (DiscoveryModelBuilder) -> Unit {
    override fun invoke(b: DiscoveryModelBuilder) {
        b.title = getResString(StringResources.dt_found_carbon_emissions_new)
        b.iconRes = getResString(StringResources.icon_Carbon)
        b.iconColor = getResColor(ColorResources.ui_common_green1_color)
        // The page and query values are percent-encoded inside the link, so any edit to them must
        // keep that encoding.
        b.url =
            """dingtalk://dingtalkclient/action/open_mini_app?miniAppId=5000000000528651&page=pages%2FselfData%2FselfData&query=wtid%3Dtpl_1521006%7Ctanfaxian_Android"""
    }
}
