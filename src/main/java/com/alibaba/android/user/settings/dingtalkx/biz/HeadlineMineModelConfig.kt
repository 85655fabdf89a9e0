/*
 * Configures the headline entry on the Me page. It sets the STATE_HEADLINE JSON key, a title plus
 * a tips subtitle, the headline item type, a beta icon in blue and a fixed web page target. It
 * records "DingSelect" both as page discovery statistics and through an SpmTrackModel.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import com.alibaba.android.dingtalk.userbase.config.model.EntryType
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.ColorRes2
import unnamed.DiscoveryModelBuilder
import unnamed.MineItemType
import unnamed.SpmTrackModel
import unnamed.StringRes5

// 头条入口配置
object HeadlineMineModelConfig: (DiscoveryModelBuilder) -> Unit {

    override fun invoke(builder: DiscoveryModelBuilder){
        with(builder) {
            setJsonKey(EntryType.STATE_HEADLINE.jsonKey)
            setTitle(getStringRes(StringRes5.dt_contact_mine_headline))
            // This is the only entry shown here that sets a subtitle; its text also comes from a
            // string resource.
            setSubtitle(getStringRes(StringRes5.dt_contact_mine_headline_tips))
            setMineItemType(MineItemType.mine_item_headline)
            setIcon(getStringRes(StringRes5.icon_Dingxuan_beta_filled))
            setIconColor(getColorRes(ColorRes2.ui_common_blue1_color))
            setUrl("https://page.chatapp.example/wow/chatapp/default/chatapp/snlxRj_BI2Pc0Eb1nS7eM")
            setStatisticsModel(StatisticsModel.PageDiscoveryStatisticsModel("DingSelect"))
            // Extra statistics here use an SpmTrackModel instead of a ClickStatisticsModel. Its
            // last argument repeats "DingSelect", so both tracking records share that key.
            setExtraStatistics(SpmTrackModel("Me", "a3140.b20005802", "DingSelect"))
        }
    }
}
