package com.alibaba.android.user.settings.dingtalkx.biz

import android.view.View
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import unnamed.PageNavigator
import unnamed.R

// The entries of the Me page's sections. An entry with nothing to open (no URL, no click action)
// is left out of its section by VisibilityInterceptor.

/** The Me page's own settings: which entries the page shows. */
fun settingsCube(): CubeModel = buildDiscoveryModel {
    jsonKey = "settings"
    title = getResString(R.string.settings_mine_settings)
    url = PageNavigator.PAGE_BASE + "mine_layout_setting"
    statistics = StatisticsModel.PageMeStatisticsModel("settings")
}

fun createSettingsCube(): CubeModel = settingsCube()

/** The account's security: passcode and screen lock. */
fun accountCube(): CubeModel = buildDiscoveryModel {
    jsonKey = "account"
    title = getResString(R.string.settings_mine_account)
    url = PageNavigator.PAGE_BASE + "lock_pwd_setting"
    statistics = StatisticsModel.PageMeStatisticsModel("account")
}

/** The help site. */
fun helpCube(): CubeModel = buildDiscoveryModel {
    jsonKey = "help"
    title = getResString(R.string.settings_mine_help)
    url = "https://help.example/"
    statistics = StatisticsModel.PageMeStatisticsModel("help")
}

/** The headline service entry. */
fun serviceCube(): CubeModel = buildDiscoveryModel(HeadlineMineModelConfig)

/** The activity square, with the red dot of its ad slot. */
fun adsCube(adsId: String): CubeModel = buildDiscoveryModel {
    ActivitySquareModel(this)
    this.adsId = adsId
}

/** An ad slot of the page: shown once the ad module fills it. */
fun adCube(adsId: String): CubeModel = buildDiscoveryModel { this.adsId = adsId }

fun createAdsCube(adsId: String): CubeModel = adCube(adsId)

/** The membership entry, where membership is offered. */
fun groupCube(): CubeModel = buildDiscoveryModel {
    jsonKey = "vip"
    title = getResString(R.string.settings_mine_vip)
    if (DingVipInterface.getInstance().isVipSupported()) {
        url = PageNavigator.PAGE_BASE + "vip_center"
    }
    statistics = StatisticsModel.PageMeStatisticsModel("vip")
}

/** The red packets entry: opens the red packet module's page, when the module gives one. */
fun createRedPacketCube(entryUrl: String?): CubeModel = buildDiscoveryModel {
    jsonKey = "red_packet"
    title = getResString(R.string.settings_mine_red_packet)
    url = entryUrl
    statistics = StatisticsModel.PageMeStatisticsModel("red_packet")
}

/** The benefits entry: opens the benefits page, when there is one; its red dot comes from the ad slot. */
fun createBenefitsCube(entryUrl: String?, adsId: String): CubeModel = buildDiscoveryModel {
    jsonKey = "benefits"
    title = getResString(R.string.settings_mine_benefits)
    url = entryUrl
    if (adsId.isNotEmpty()) {
        this.adsId = adsId
    }
    statistics = StatisticsModel.PageMeStatisticsModel("benefits")
}

/** The circle entry; its click action opens the circle. */
fun createCircleCube(onClick: (View?) -> Boolean): CubeModel = buildDiscoveryModel {
    jsonKey = "circle"
    title = getResString(R.string.settings_mine_circle)
    clickAction = onClick
    statistics = StatisticsModel.PageMeStatisticsModel("circle")
}

/** The favorites entry kept by tags. */
fun createFavoriteCube(): CubeModel = buildDiscoveryModel(GlobalTagModelConfig)

/** The favorites entry. */
fun createFavoriteEntryCube(): CubeModel = buildDiscoveryModel(FavoriteModelConfig)

/** The discovery entry. */
fun createEntryCube(): CubeModel = buildDiscoveryModel(MoreEntryModelConfig)

/** The "more" entry of the last section: the discovery page. */
fun createMoreCube(): CubeModel = buildDiscoveryModel(MoreEntryModelConfig)
