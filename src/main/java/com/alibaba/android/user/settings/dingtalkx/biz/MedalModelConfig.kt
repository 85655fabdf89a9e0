/*
 * Configures the medal discovery entry with the STATE_MEDAL JSON key, a string-resource title and
 * icon, orange icon color and "medal" page statistics. It sets no URL and hands clicks to
 * MedalClickHandler.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.dingtalk.userbase.config.model.EntryType
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorRes2
import unnamed.DiscoveryModelBuilder
import unnamed.StringRes5

// 勋章入口配置
object MedalModelConfig: (DiscoveryModelBuilder) -> Unit {

    override fun invoke(builder: DiscoveryModelBuilder){
        with(builder) {
            setJsonKey(EntryType.STATE_MEDAL.jsonKey)
            setTitle(getStringRes(StringRes5.dt_contact_medal_name))
            setIcon(getStringRes(StringRes5.icon_medal))
            // This entry uses orange, while every other entry here is blue, link-colored or red.
            setIconColor(getColorRes(ColorRes2.ui_common_orange1_color))
            setClickAction(MedalClickHandler)
            setStatisticsModel(StatisticsModel.PageDiscoveryStatisticsModel("medal"))
        }
    }
}
