/*
 * Configures the digital-showcase entry with an EntryType json key, a title, an icon and a blue
 * icon color. It picks one of two web pages depending on whether the device is a pad. No
 * statistics tag is set.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.dingtalk.userbase.config.model.EntryType
import unnamed.ColorResources
import unnamed.DiscoveryModelBuilder
import unnamed.PadUtils
import unnamed.StringResources

object DigitalShowCaseModel : (DiscoveryModelBuilder) -> Unit {
    override fun invoke(b: DiscoveryModelBuilder) {
        b.jsonKey = EntryType.STATE_DIGITAL_SHOW_CASE.jsonKey
        b.title = getResString(StringResources.dt_found_digital_show_case)
        b.iconRes = getResString(StringResources.icon_training_group)
        b.iconColor = getResColor(ColorResources.ui_common_blue1_color)

        // isPad() is checked each time the builder runs, so the url follows the device type at
        // build time, not at tap time.
        b.url = if (PadUtils.isPad()) {
            // H5落地页
            "https://h5.dingtalk.com/40plan/web-cjg/homePage.html?spm=faxian_app"
        } else {
            // 数字展厅
            "https://pages.dingtalk.com/wow/z/tianyuan/default/dS2JZnnittrirP5n4chX-index?spm=a3140.b20005950"
        }
    }
}
