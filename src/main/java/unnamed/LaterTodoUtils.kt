package unnamed

import android.app.Activity

/**
 * "Later todo" marks for conversations: a marked conversation carries the later-todo tag in the
 * work feed's session list (CidTracker).
 */
object LaterTodoUtils {
    fun addLaterTodo(activity: Activity?, cid: String?, successText: String?) {
        if (activity == null || cid.isNullOrEmpty()) {
            return
        }
        CidTracker.addCid(cid)
        if (CidTracker.containsCid(cid) && !successText.isNullOrEmpty()) {
            ToastUtils.showToast(successText)
        }
    }
}
