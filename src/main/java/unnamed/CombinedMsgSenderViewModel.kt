package unnamed

import android.app.Activity
import com.alibaba.android.dingtalk.userbase.ContactInterface

/** The names the sender grid of a combined row shows, read from the contacts. */
class CombinedMsgSenderViewModel(val activity: Activity?) {
    fun getSenderName(uid: Long): String {
        val nick = ContactInterface.getInstance().getUserProfile(uid)?.nick
        return if (nick.isNullOrEmpty()) uid.toString() else nick
    }
}
