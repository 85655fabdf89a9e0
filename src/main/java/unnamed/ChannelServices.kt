package unnamed

import android.app.Activity
import com.alibaba.android.dingtalk.userbase.ContactInterface

/**
 * The pages of channel conversations: a member's channel home is their home page.
 */
class ChannelServices private constructor() {

    fun navigator2ChannelHomePage(activity: Activity?, uid: Long) {
        ContactInterface.getInstance().navToUserHomePage(activity, uid)
    }

    companion object {
        private val INSTANCE = ChannelServices()

        @JvmStatic
        fun get(): ChannelServices = INSTANCE
    }
}
