package com.alibaba.android.flash.home.guide

/** One entry of the minutes home "more" menu: its title, icon (font or light/dark image) and page. */
class FlashGuideMenuItemData {
    var title: String? = null
    var jumpUrl: String? = null
    var iconfontAndroid: String? = null
    var iconLightUrl: String? = null
    var iconDarkUrl: String? = null
}
