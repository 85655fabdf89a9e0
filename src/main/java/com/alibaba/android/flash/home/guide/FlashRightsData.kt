package com.alibaba.android.flash.home.guide

/** The user's minutes rights entry of the home title: its icon in the light and the dark theme. */
class FlashRightsData {
    var iconLightUrl: String? = null
    var iconDarkUrl: String? = null
}
