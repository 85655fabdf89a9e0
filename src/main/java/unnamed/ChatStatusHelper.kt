package unnamed

import android.widget.TextView
import com.alibaba.android.dingtalkim.IMBaseActivity
import com.alibaba.android.dingtalkim.onebox.IBackView

/**
 * The status of a single chat's peer beside the header's back button, while the peer's
 * conversation says it has one (its "status" extension).
 */
class ChatStatusHelper(activity: IMBaseActivity, backView: IBackView) {
    init {
        backView.removeAllBackSuffixView()
        val status = ChatContextManager.findChatMsgContext(activity)?.conversation?.extension("status")
        if (!status.isNullOrEmpty()) {
            backView.addBackSuffixView(TextView(activity).apply { text = status })
        }
    }
}
