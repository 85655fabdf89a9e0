package unnamed

import android.app.Activity
import com.alibaba.android.ding.base.interfaces.DingInterface

/**
 * What a tap on a ding the user sent in a chat does: the ding module shows the dings of that chat.
 */
class DingToManager(private val msgContext: MsgContext) {

    fun onDingClick(activity: Activity) {
        DingInterface.getInstance()?.openDetail(activity, msgContext.conversation)
    }
}
