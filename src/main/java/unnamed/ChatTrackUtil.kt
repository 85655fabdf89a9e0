package unnamed

import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT

/**
 * Tracks the life of a chat page: when its page object was set up and released, with the time
 * since its configuration was made.
 */
object ChatTrackUtil {
    private const val PAGE_NAME = "IM_DingOneChat_Detail"

    @JvmStatic
    fun trackPageInit(cid: String?, configCreatedAt: Long) {
        track("chat_page_init", cid, configCreatedAt)
    }

    @JvmStatic
    fun trackPageRelease(cid: String?, configCreatedAt: Long) {
        track("chat_page_release", cid, configCreatedAt)
    }

    /**
     * A new menu seed for an opening of this conversation: the conversation in the high half, the
     * time of the opening in the low half.
     */
    @JvmStatic
    fun generateMenuSeed(cid: String): Long =
        (cid.hashCode().toLong() shl 32) or (System.currentTimeMillis() and 0xffffffffL)

    private fun track(event: String, cid: String?, configCreatedAt: Long) {
        val params = HashMap<String, String>()
        params["cid"] = cid ?: ""
        params["cost"] = (System.currentTimeMillis() - configCreatedAt).toString()
        DoraemonUT.customEvent(PAGE_NAME, event, params)
    }
}
