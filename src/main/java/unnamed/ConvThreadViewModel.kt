/*
 * Builds the display state for a conversation-thread message: its flags, the thread's message
 * count and a list of formatted preview lines. The companion create decides whether a MsgParam
 * qualifies. The constructor captures the message and context, derives the flags, then fills
 * visibleMessages through loadLastMessages, which passes each last message to addMessage. equals
 * and hashCode compare the message id, the preview lines and the isTop, isMuted and selected
 * flags.
 */
package unnamed

import android.text.SpannableString
import com.alibaba.android.dingtalkim.chatv2.utils.LastMessageParam
import com.alibaba.wukong.im.Message
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import java.util.ArrayList

class ConvThreadViewModel {
    @JvmField val message: Message
    @JvmField val sessionInfo: MsgContext
    /**
     * Preview lines in the order of the thread's last-message list; entries whose formatted text
     * is empty are skipped, so this can be shorter than that list.
     */
    val visibleMessages: MutableList<ContentMessage> = ArrayList()

    @JvmField val showMessages: Boolean
    @JvmField val isCompact: Boolean
    @JvmField val isTop: Boolean

    @JvmField val isMuted: Boolean

    /**
     * Mutable and part of equals and hashCode, so changing it changes the hash of an instance
     * already held in a hash-based collection.
     */
    @JvmField var selected: Boolean
    /**
     * Set by loadLastMessages; stays 0 when showMessages is false or the message has no thread.
     */
    var msgCount: Long = 0

    constructor(param: MsgParam) {
        this.sessionInfo = param.getMsgContext()
        this.message = param.getMessage()
        this.showMessages =
            ConversationGroupChecker.isThreadMessage(this.message) || ConversationGroupChecker.isThreadReplyMessage(this.message)
        this.isCompact = ConversationGroupChecker.isCompactThreadMessage(this.message)
        this.isTop = ConvThreadHelper.isThreadClosed(this.message)
        this.isMuted = ConvThreadSubscription.isMuted(this.message.getConvThread())
        this.selected = false
        // Runs last because addMessage reads sessionInfo, which must already be assigned.
        loadLastMessages()
    }

    fun addMessage(msg: Message) {
        // If AndroidInstantRuntime.support accepts ipChange for this id, the call goes to ipChange
        // and the body below is skipped; every method here starts this way.
        if (AndroidInstantRuntime.support(ipChange, "202243844")) {
            ipChange!!.`ipc$dispatch`("202243844", arrayOf<Any?>(this, msg))
            return
        }
        val param: LastMessageParam =
            LastMessageParam(sessionInfo.context)
        param.visible = true
        param.flag = true
        val sp: SpannableString =
            ThreadPreviewFormatter(param).format(this.sessionInfo.threadContext, msg)
        // Messages that format to empty text are dropped rather than kept as blank lines.
        if (sp.length > 0) {
            visibleMessages.add(
                ContentMessage(
                    sp.toString(), msg
                )
            )
        }
    }

    fun loadLastMessages() {
        if (AndroidInstantRuntime.support(ipChange, "-223761954")) {
            ipChange!!.`ipc$dispatch`("-223761954", arrayOf<Any?>(this))
            return
        }
        // A compact-only thread message passes create but leaves showMessages false, so it gets no
        // preview lines and msgCount stays 0.
        if (!this.showMessages) {
            return
        }
        this.msgCount =
            if (this.message.getConvThread() != null) this.message.getConvThread()
                .getMsgCount() else 0L
        // A missing thread or a null last-message list ends loading here, leaving visibleMessages
        // empty.
        val lastMsgList: List<Message> = this.message.getConvThread()?.getLastMsgList() ?: return

        var index = 0
        val size = lastMsgList.size
        // addMessage only appends, so a second call adds the same lines again instead of replacing
        // them.
        while (index < size) {
            addMessage(lastMsgList[index])
            ++index
        }
    }

    override fun hashCode(): Int {
        if (AndroidInstantRuntime.support(ipChange, "284241980")) {
            return ipChange!!.`ipc$dispatch`("284241980", arrayOf<Any?>(this)) as Int
        }
        // Uses the same fields as equals, so equal models hash alike; showMessages, isCompact and
        // msgCount are in neither.
        var result = message.messageId().hashCode()

        result = 31 * result + visibleMessages.hashCode()

        result = 31 * result + isTop.hashCode()

        result = 31 * result + isMuted.hashCode()

        result = 31 * result + selected.hashCode()

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (AndroidInstantRuntime.support(ipChange, "-760376699")) {
            return ipChange!!.`ipc$dispatch`("-760376699", arrayOf<Any?>(this, other)) as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is ConvThreadViewModel) {
            return false
        }

        if (message.messageId() != other.message.messageId()) {
            return false
        }

        // Compared in order, so the same lines in a different order make the models unequal.
        if (!isSameMessageList(this.visibleMessages, other.visibleMessages)) {
            return false
        }
        if (this.isTop != other.isTop) {
            return false
        }
        if (this.isMuted != other.isMuted) {
            return false
        }
        if (this.selected != other.selected) {
            return false
        }
        return true
    }

    fun isSameMessageList(
        msgs1: List<ContentMessage>,
        msgs2: List<ContentMessage>
    ): Boolean {
        if (AndroidInstantRuntime.support(ipChange, "-998197813")) {
            return ipChange!!.`ipc$dispatch`(
                "-998197813",
                arrayOf<Any?>(this, msgs1, msgs2)
            ) as Boolean
        }
        if (msgs1.size != msgs2.size) {
            return false
        }

        val c: Int = msgs1.size

        for (i in 0 until c) {
            if (msgs1.get(i) != msgs2.get(i)) {
                return false
            }
        }

        return true
    }

    companion object {
        private var ipChange: IpChange? = null
        fun create(param: MsgParam): ConvThreadViewModel? {
            if (AndroidInstantRuntime.support(ipChange, "564854698")) {
                return ipChange!!.`ipc$dispatch`(
                    "564854698",
                    arrayOf<Any?>(this, param)
                ) as ConvThreadViewModel?
            }
            val message: com.alibaba.wukong.im.Message = param.getMessage()
            if (ConversationGroupChecker.isThreadMessage(message) || ConversationGroupChecker.isCompactThreadMessage(message) || ConversationGroupChecker.isThreadReplyMessage(
                    message
                )
            ) {
                return ConvThreadViewModel(param)
            }
            return null
        }
    }
}
