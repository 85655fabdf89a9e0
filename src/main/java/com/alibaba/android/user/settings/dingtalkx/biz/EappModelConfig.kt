/*
 * Configures the mini app entry. It sets the STATE_E_APP JSON key, a string-resource title and
 * icon, link-colored icon and "tiny_app" page statistics. Instead of setting a URL, it hands
 * clicks to EappModelClickHandler.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.dingtalk.userbase.config.model.EntryType
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorRes2
import unnamed.DiscoveryModelBuilder
import unnamed.StringRes5

// 小程序入口配置
object EappModelConfig: (DiscoveryModelBuilder) -> Unit {

    override fun invoke(builder: DiscoveryModelBuilder){
        with(builder) {
            // The JSON key is set first and binds this entry to its EntryType, which the URL-only
            // discovery entries leave unset.
            setJsonKey(EntryType.STATE_E_APP.jsonKey)
            setTitle(getStringRes(StringRes5.dt_miniapp_e_app_entry))
            setIcon(getStringRes(StringRes5.icon_project))
            setIconColor(getColorRes(ColorRes2.ui_common_link_color))
            setClickAction(EappModelClickHandler)
            setStatisticsModel(StatisticsModel.PageDiscoveryStatisticsModel("tiny_app"))
        }
    }
}
