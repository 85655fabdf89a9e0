package unnamed

import com.alibaba.android.dingtalkim.utils.InteractiveCardUtils

/**
 * A message shown as an interactive card, with what the card engine is asked to draw it by (all
 * kept in the message's extension, as its sender's app wrote them): the card's id (0 for none), key
 * and template, its extra data, the height its sender gave, and the height it last took here (kept
 * in the message's local extras, 0 while unknown).
 */
open class CardViewModel(param: MsgParam) : UserMsgViewModel(param) {

    val cardId: Long
        get() = message.extension("card_id")?.trim()?.toLongOrNull() ?: 0L

    val cardKey: String?
        get() = message.extension("card_key")

    val templateId: String?
        get() = message.extension("card_template_id")

    val extraData: String?
        get() = message.extension("card_extra_data")

    val viewHeight: Float
        get() = message.extension("card_view_height")?.trim()?.toFloatOrNull() ?: 0f

    val cardHeight: Float
        get() = InteractiveCardUtils.getCardHeight(message)
}
