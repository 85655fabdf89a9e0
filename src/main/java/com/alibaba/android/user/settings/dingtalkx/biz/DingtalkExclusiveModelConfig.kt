/*
 * Fills a discovery entry builder with a string-resource title, an outlined icon, blue icon color,
 * a fixed web page as its target and "dt_exclusive" as its page statistics key. The object is
 * itself the configuring function, so callers can pass it wherever a builder lambda is expected.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorRes2
import unnamed.DiscoveryModelBuilder
import unnamed.StringRes5

object DingtalkExclusiveModelConfig: (DiscoveryModelBuilder) -> Unit {
    override fun invoke(builder: DiscoveryModelBuilder){
        with(builder) {
            setTitle(getStringRes(StringRes5.dt_dingtalk_exclusive))
            setIcon(getStringRes(StringRes5.icon_exclusive_outlined))
            setIconColor(getColorRes(ColorRes2.ui_common_blue1_color))
            setUrl("https://experience.chatapp.example/experience/h5/index?source=app")
            setStatisticsModel(StatisticsModel.PageDiscoveryStatisticsModel("dt_exclusive"))
        }
    }
}
