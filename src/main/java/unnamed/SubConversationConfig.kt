package unnamed

import com.alibaba.fastjson.annotation.JSONField

/**
 * The configuration of a conversation's sub conversations, as the server gives it for one conversation:
 * what the input of such a conversation offers.
 */
class SubConversationConfig {
    /** The input shows the rich text (format) button. */
    @JvmField
    @JSONField(name = "canShowRichTextIcon")
    var canShowRichTextIcon: Boolean = false

    /** The emotion board offers only the default emotions. */
    @JvmField
    @JSONField(name = "onlyShowDefaultEmotion")
    var onlyShowDefaultEmotion: Boolean = false

    /** The input offers the quick like (praise) button. */
    @JvmField
    @JSONField(name = "showInputLike")
    var showInputLike: Boolean = false
}
