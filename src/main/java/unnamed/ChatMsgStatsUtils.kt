/*
 * Sends page enter and leave tracking for a chat screen from the launching intent's extras, and
 * counts chat service failures. Enter records the page, then attaches parameters built from the
 * conversation and subdomain; leave passes along any "ut-map" extra.
 */
package unnamed

import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT
import com.alibaba.doraemon.usability.ZeroUsability

object ChatMsgStatsUtils {
    fun trackPageEnter(msgContext: MsgContext) {
        val extras = msgContext.activity.intent.extras

        DoraemonUT.trackPageEnter(this, pageName, extras)
        DoraemonUT.updatePageSpmCnt(this, spmCnt, buildUtParams(msgContext))
    }

    fun trackPageLeave(msgContext: MsgContext) {
        val extras = msgContext.activity.intent.extras
        val hashMap = HashMap<String?, String?>()
        if (extras != null) {
            // Only a map-valued "ut-map" extra is copied; any other value, or no extras at all,
            // leaves the leave event with an empty map.
            val obj = extras["ut-map"]
            if (obj is MutableMap<*, *>) {
                try {
                    hashMap.putAll(obj as MutableMap<String?, String?>)
                } catch (e: Exception) {
                    Logger2.error("ChatMsgStatsUtils", "trackPageLeave error=", e.message)
                }
            }
        }
        SpmTracker.getInstance().leavePage(msgContext.activity, pageName, hashMap)
    }

    fun buildUtParams(msgContext: MsgContext): Map<String, String> {
        return ChatParamsUtil.getUtInfo(msgContext.conversation, msgContext.config.subDomain)
    }

    val pageName: String
        get() = "IM_DingOneChat_Detail"
    val spmCnt: String
        get() = ""

    fun reportCreateServiceFailed(className: String) {
        ZeroUsability.reportCount("IM", "chat_v2_create_service_failed")
    }

    fun reportInitDestroyedService() {
        ZeroUsability.reportCount("IM", "chat_v2_init_destroyed_service")
    }

    fun release() {
    }
}
