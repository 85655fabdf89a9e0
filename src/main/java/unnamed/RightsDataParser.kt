package unnamed

import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel

/** Reads the user's minutes rights entry from the licence dashboard answer; none without an answer. */
object RightsDataParser {
    @JvmStatic
    fun parse(response: MoziLicenceDashboardRspModel?): FlashRightsData? = if (response == null) null else FlashRightsData()
}
