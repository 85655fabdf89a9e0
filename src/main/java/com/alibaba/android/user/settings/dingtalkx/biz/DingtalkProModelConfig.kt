/*
 * Configures the pro discovery entry with a string-resource title and icon, blue icon color, an
 * in-app scheme target and "dt_pro" as its page statistics key. It sets no JSON key and no click
 * action.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorRes2
import unnamed.DiscoveryModelBuilder
import unnamed.StringRes5

object DingtalkProModelConfig: (DiscoveryModelBuilder) -> Unit {
    override fun invoke(builder: DiscoveryModelBuilder){
        with(builder) {
            setTitle(getStringRes(StringRes5.dt_dingtalk_pro))
            setIcon(getStringRes(StringRes5.icon_profession_outlined))
            setIconColor(getColorRes(ColorRes2.ui_common_blue1_color))
            // This target opens a mini app through the app's own scheme rather than a web page,
            // and its page parameter is percent-encoded so the inner path and query stay one
            // value.
            setUrl("dingtalk://dingtalkclient/action/open_mini_app?miniAppId=5000000000103675&ddMode=push&page=pages%2fmember-rights%2fmember-rights%3fsource%3ddiscover")
            setStatisticsModel(StatisticsModel.PageDiscoveryStatisticsModel("dt_pro"))
        }
    }
}
