/*
 * Tracks which chat messages have already been seen by storing up to two string keys per message
 * in one HashSet: "l:" plus the local id when that id is non-empty, and "m:" plus the message id
 * when it is positive. Adding, removing and lookups all derive keys through buildKeys, so a
 * message counts as seen if either key matches. addMessageKeyIfKnown adds the message-id key for a
 * message whose local key is already stored, which links the two keys of that message.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.wukong.im.Message
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class MessageDeduplicator {

    companion object {
        // Hot-patch hook; when set, calls are redirected through it.
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    /**
     * This set is shared by every method. clear empties it, and removeKeys drops both keys of a
     * message even if only one of them was added.
     */
    @JvmField
    val seenKeys = HashSet<String>()

    /**
     * The local key comes first, so localId "abc" with messageId 42 gives ["l:abc", "m:42"], while
     * an empty local id with messageId 0 gives an empty list.
     */
    fun buildKeys(message: Message?): List<String> {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1204940910")) {
            @Suppress("UNCHECKED_CAST")
            return ipChange!!.`ipc$dispatch`("-1204940910", arrayOf(this, message)) as List<String>
        }
        if (message == null) {
            return emptyList()
        }
        val keys = ArrayList<String>()
        val localKey = localKey(message)
        val messageKey = messageKey(message)
        if (!localKey.isNullOrEmpty()) {
            keys.add(localKey)
        }
        if (!messageKey.isNullOrEmpty()) {
            keys.add(messageKey)
        }
        return keys
    }

    fun localKey(message: Message): String? {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1824344444")) {
            return ipChange!!.`ipc$dispatch`("-1824344444", arrayOf(this, message)) as String?
        }
        if (TextUtils.isEmpty(message.localId())) {
            return null
        }
        return "l:" + message.localId()
    }

    fun messageKey(message: Message): String? {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "700248475")) {
            return ipChange!!.`ipc$dispatch`("700248475", arrayOf(this, message)) as String?
        }
        if (message.messageId() <= 0L) {
            return null
        }
        return "m:" + message.messageId()
    }

    fun addKeys(message: Message?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-451065009")) {
            ipChange!!.`ipc$dispatch`("-451065009", arrayOf(this, message))
            return
        }
        if (message == null) {
            return
        }
        seenKeys.addAll(buildKeys(message))
    }

    fun addMessageKeyIfKnown(message: Message?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "154223982")) {
            ipChange!!.`ipc$dispatch`("154223982", arrayOf(this, message))
            return
        }
        if (message == null) {
            return
        }
        // localKey returns null for an empty local id, and the set never holds null, so such
        // messages return here without any change.
        if (!seenKeys.contains(localKey(message))) {
            return
        }
        val messageKey = messageKey(message)
        if (!messageKey.isNullOrEmpty()) {
            seenKeys.add(messageKey)
        }
    }

    fun clear() {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1415675017")) {
            ipChange!!.`ipc$dispatch`("-1415675017", arrayOf<Any?>(this))
            return
        }
        seenKeys.clear()
    }

    fun containsMessage(message: Message?): Boolean {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1991081487")) {
            return ipChange!!.`ipc$dispatch`("1991081487", arrayOf(this, message)) as Boolean
        }
        if (message == null) {
            return false
        }
        // One matching key is enough, so a message first recorded under only its local id still
        // matches after it gains a positive message id.
        for (key in buildKeys(message)) {
            if (seenKeys.contains(key)) {
                return true
            }
        }
        return false
    }

    fun isEmpty(): Boolean {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-2060362747")) {
            return ipChange!!.`ipc$dispatch`("-2060362747", arrayOf<Any?>(this)) as Boolean
        }
        return seenKeys.isEmpty()
    }

    fun removeKeys(message: Message?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-375339280")) {
            ipChange!!.`ipc$dispatch`("-375339280", arrayOf(this, message))
            return
        }
        if (message == null) {
            return
        }
        seenKeys.removeAll(buildKeys(message))
    }
}
