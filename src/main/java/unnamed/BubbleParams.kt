package unnamed

import com.alibaba.android.dingtalkim.adapters.continuity.MessageSequence

/**
 * What a message bubble's background is drawn from (BubbleDrawables). The holders set the same
 * values under several names; each name below reads and writes one of the fields.
 */
class BubbleParams {
    /** The holder shows content this build cannot render: the bubble gets a border. */
    @JvmField
    var unsupported: Boolean = false

    @JvmField
    var sequence: MessageSequence? = null

    /** The bubble has a tail toward the avatar. */
    @JvmField
    var hasTail: Boolean = false

    /** Draw the bubble's border whatever the content. */
    var showBorder: Boolean = false

    /** The row is selected: the bubble is drawn in its pressed colour. */
    var selected: Boolean = false

    /** The bubble holds a card: drawn in the card colour. */
    var isCard: Boolean = false

    var isHeaderVisible: Boolean = false

    var isFooterVisible: Boolean = false

    /** The kind of row the bubble is in (a plain chat, a topic, a thread). */
    var bubbleType: com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder.ChatBubbleType? = null

    /** The sender's bubble style (a VIP bubble or the plain one). */
    var bubbleStyle: BubbleStyle? = null

    /** The page's chat theme, when one is applied. */
    var bubbleTheme: com.alibaba.android.dingtalkim.chat.theme.idl.`object`.ChatThemeItemObject? = null

    /** The row's extra bind data, as the list hands it on. */
    var extra: Any? = null

    var isUnsupported: Boolean
        get() = unsupported
        set(value) { unsupported = value }

    var isNeedAdapterImgStand: Boolean
        get() = unsupported
        set(value) { unsupported = value }

    var roundBubbleEnabled: Boolean
        get() = unsupported
        set(value) { unsupported = value }

    var messageSequence: MessageSequence?
        get() = sequence
        set(value) { sequence = value }

    var headColor: MessageSequence?
        get() = sequence
        set(value) { sequence = value }

    var hasBubbleTail: Boolean
        get() = hasTail
        set(value) { hasTail = value }

    var isNeedAddTail: Boolean
        get() = hasTail
        set(value) { hasTail = value }

    var showTail: Boolean
        get() = hasTail
        set(value) { hasTail = value }
}
