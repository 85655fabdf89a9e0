package unnamed

import android.app.Activity
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.UserProfileManager
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener

/**
 * The names the sender grid of a combined row shows, read from the contacts; a sender the contacts
 * do not keep yet is fetched, and shows by id until then.
 */
class CombinedMsgSenderViewModel(val activity: Activity?) {
    fun getSenderName(uid: Long): String {
        val nick = ContactInterface.getInstance().getUserName(uid)
        return if (nick.isNullOrEmpty()) uid.toString() else nick
    }

    /** Fetches the sender's name unless the contacts keep it; onLoaded is told once it is kept. */
    fun fetchSenderNameIfMissing(uid: Long, onLoaded: Runnable) {
        if (!ContactInterface.getInstance().getUserName(uid).isNullOrEmpty()) {
            return
        }
        UserProfileManager.getInstance().getUserProfile(uid, object : ApiEventListener<UserProfileObject> {
            override fun onDataReceived(data: UserProfileObject?) {
                if (!data?.nick.isNullOrEmpty()) {
                    UiScheduler.post(onLoaded)
                }
            }

            override fun onException(code: String?, reason: String?) {
            }

            override fun onProgress(data: Any?, progress: Int) {
            }
        })
    }
}
