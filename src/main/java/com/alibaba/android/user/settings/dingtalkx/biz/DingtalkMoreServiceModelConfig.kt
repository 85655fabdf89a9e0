/*
 * Configures the more-service discovery entry with a string-resource title and icon, blue icon
 * color, a web page target and "added_services" as its page statistics key. Like the other URL
 * entries, it sets no JSON key and no click action.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorRes2
import unnamed.DiscoveryModelBuilder
import unnamed.StringRes5

object DingtalkMoreServiceModelConfig: (DiscoveryModelBuilder) -> Unit {
    override fun invoke(builder: DiscoveryModelBuilder){
        with(builder) {
            setTitle(getStringRes(StringRes5.dt_dingtalk_more_service))
            setIcon(getStringRes(StringRes5.icon_Value_Added_Services_outlined))
            setIconColor(getColorRes(ColorRes2.ui_common_blue1_color))
            // The URL is passed on exactly as written, query parameters included, so a change to
            // the channel or page means editing this literal.
            setUrl("https://pages.chatapp.example/wow/z/tianyuan/default/opportunity_index?wh_biz=tm&wh_weex=true&channel=aggregation_discover")
            setStatisticsModel(StatisticsModel.PageDiscoveryStatisticsModel("added_services"))
        }
    }
}
