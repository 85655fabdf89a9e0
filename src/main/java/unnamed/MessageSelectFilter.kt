/*
 * Limits message selection handlers in restricted conversations. resetContext recomputes
 * filterEnabled from ConversationUtils.isRestrictedConversation for the new conversation id, and
 * filter then checks handlers against that flag. resetContext must run for a conversation before
 * filter reflects it; until then filterEnabled stays false.
 */
package unnamed

import com.alibaba.android.dingtalkim.filter.IFilter
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.models.messageselecthandler.MessageSelectHandler
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

public class MessageSelectFilter :
    IFilter<MessageSelectHandler, ConversationContext> {

    @JvmField
    public var filterEnabled: Boolean

    init {
        this.filterEnabled = false
    }

    override fun filter(t: MessageSelectHandler?): Boolean {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-334102807")) {
            return change!!.`ipc$dispatch`("-334102807", arrayOf<Any?>(this, t)) as Boolean
        }
        // While disabled, every handler, null included, yields true. Once enabled, only a
        // RestrictedMessageHandler yields true, and null yields false.
        if (!filterEnabled) {
            return true
        }
        return t is RestrictedMessageHandler
    }

    override fun resetContext(conversationContext: ConversationContext?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-175062749")) {
            change!!.`ipc$dispatch`("-175062749", arrayOf<Any?>(this, conversationContext))
            return
        }
        // A null context passes a null id to isRestrictedConversation.
        filterEnabled = ConversationUtils.isRestrictedConversation(
            if (conversationContext == null) null else conversationContext.getConversationId()
        )
    }

    private companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
