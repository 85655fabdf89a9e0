package unnamed

import com.alibaba.android.flash.home.guide.FlashGuideMenuItemData
import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel

/** Builds the entries of the minutes home "more" menu from the ad slot's content and the user's rights. */
object GuideMenuFactory {
    /** The ad content model carries no menu entries in this build, so a banner adds none. */
    @JvmStatic
    fun fromBanner(banner: AdContentRspModel?): List<FlashGuideMenuItemData> = ArrayList()

    /** The rights entry: the rights icons in the light and the dark theme. */
    @JvmStatic
    fun fromRights(rights: FlashRightsData): FlashGuideMenuItemData = FlashGuideMenuItemData().apply {
        iconLightUrl = rights.iconLightUrl
        iconDarkUrl = rights.iconDarkUrl
    }
}
