/*
 * Defines the contract for handlers that turn text containing links into link-card messages.
 * Subclasses decide whether they accept a text and its link spans, then build, fill, link and send
 * the message through a ChatMessageSender. The pre- and post-processing hooks let them act around
 * the card lookup, and a feature flag read once per instance gates the handler.
 */
package unnamed

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.android.dingtalkim.linkcard.TextToLinkCardUseCase
import com.alibaba.android.dingtalkim.linkcard.model.LinkCardObject
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.message.MessageBuilderParam

abstract class LinkCardHandler(val useCase: TextToLinkCardUseCase) {

    /**
     * Read once at construction, so flag changes later do not affect an existing handler.
     */
    private val enabled: Boolean = FeatureFlags.isDelegatedVkaFlagEnabled()

    /**
     * True when the trimmed input consists of nothing but the link described by [linkSpec].
     */
    fun matchesLinkSpec(input: String, linkSpec: LinkSpec): Boolean {
        val transformed = input.trim()
        // Span offsets are compared against the trimmed text, e.g. "  a.cn " trims to length 4,
        // matching only a span with start 0, end 4 whose text or url is "a.cn".
        return if (
            linkSpec.start == 0 &&
            linkSpec.end == transformed.length &&
            (transformed == linkSpec.text || transformed == linkSpec.url)
        ) {
            true
        } else {
            false
        }
    }


    abstract fun canHandleText(text: String, linkSpecList: List<LinkSpec>): Boolean

    abstract fun fillMessage(messageBuilderParam: MessageBuilderParam, linkSpecList: List<LinkSpec>, message: Message)
    abstract fun handleLink(message: Message, linkSpec: LinkSpec, linkCardObject: LinkCardObject?)
    abstract fun buildMessage(
        messageBuilderParam: MessageBuilderParam,
        linkSpecList: List<LinkSpec>,
        extension: MutableMap<String, String>?,
        chatMessageSender: ChatMessageSender
    ): Message

    abstract fun sendMessage(chatMessageSender: ChatMessageSender, message: Message)
    /**
     * Both hooks do nothing by default, so subclasses override only the stages they need.
     */
    open fun onPreProcess(message: Message, linkSpecList: List<LinkSpec>, callback: LinkCardCallback?) {}
    open fun onPostProcess(message: Message, linkSpecList: List<LinkSpec>, linkCardObjects: List<LinkCardObject>?) {}



    val isEnabled: Boolean
        get() = enabled
}
