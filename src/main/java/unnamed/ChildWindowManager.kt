/*
 * Holds, for the whole process, the conversation id of the chat page that started last. The id is
 * set at start and cleared at release.
 */
package unnamed

/**
 * 记录当前在前台的聊天页的会话 id，供多窗口和子窗口模式下判断某个会话是否正在被查看
 */
class ChildWindowManager private constructor() {
    private var currentCid: String? = null

    /**
     * 聊天页开始展示，成为当前会话
     */
    @Synchronized
    fun notifyStart(isChildWindowMode: Boolean, cid: String?, pageHash: Int) {
        currentCid = cid
    }

    fun notifyResume(isChildWindowMode: Boolean) {
    }

    fun notifyPause(isChildWindowMode: Boolean) {
    }

    /**
     * 聊天页释放；只清除仍是当前会话的记录
     */
    @Synchronized
    fun notifyRelease(isChildWindowMode: Boolean, cid: String?) {
        // Only the page that is still current clears the id, so releasing an older page after a
        // newer one has started keeps the newer id.
        if (cid == currentCid) {
            currentCid = null
        }
    }

    @Synchronized
    fun getCurrentCid(): String? = currentCid

    fun getCurrentConversationId(): String? = getCurrentCid()

    companion object {
        private val INSTANCE = ChildWindowManager()

        @JvmStatic
        fun getInstance(): ChildWindowManager = INSTANCE
    }
}
