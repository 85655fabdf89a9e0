/*
 * Configures the specific discovery entry with a string-resource title, an outlined icon, blue
 * icon color, a fixed web page target and "dt_specific" as its page statistics key, all applied to
 * the given builder.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorRes2
import unnamed.DiscoveryModelBuilder
import unnamed.StringRes5

object DingtalkSpecificModelConfig: (DiscoveryModelBuilder) -> Unit {
    override fun invoke(builder: DiscoveryModelBuilder){
        with(builder) {
            setTitle(getStringRes(StringRes5.dt_dingtalk_specific))
            setIcon(getStringRes(StringRes5.icon_proprietary_outlined))
            setIconColor(getColorRes(ColorRes2.ui_common_blue1_color))
            setUrl("https://page.chatapp.example/wow/z/chatapp/act/zydd2?spm=a213l2.15044028.5207247002.5.383a5632AyQe8h")
            setStatisticsModel(StatisticsModel.PageDiscoveryStatisticsModel("dt_specific"))
        }
    }
}
