package com.alibaba.android.dingtalkim.adapters.util

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalkim.linkcard.model.MixTextLinkCardObject
import com.alibaba.android.dingtalkim.linkcard.ui.EmbedLinkCardView
import com.alibaba.wukong.im.Message
import unnamed.MessageUtils
import unnamed.MsgContext
import unnamed.ViewIds

/**
 * The card of a text message's one link, shown inline in the row's link card area; a tap goes to
 * the row's card handler, or opens the link when the row has none.
 */
class LinkCardHelper(
    private val msgContext: MsgContext?,
    private val activity: Activity,
    private val linkCardLayout: View,
    private val handler: CardActionHandler?
) {
    /** What a row does when its link card is tapped. */
    fun interface CardActionHandler {
        fun onCardClick(card: MixTextLinkCardObject)
    }

    private val cardView: EmbedLinkCardView? = linkCardLayout.findViewById(ViewIds.embed_card_view)

    /** The widest the card may be; 0 for the card area's own width. */
    private var maxWidth = 0

    /** A card no wider than maxWidth whose tap opens the link. */
    constructor(msgContext: MsgContext?, activity: Activity, linkCardLayout: View, maxWidth: Int) :
        this(msgContext, activity, linkCardLayout, null) {
        this.maxWidth = maxWidth
    }

    /** Shows the card of the message's link; false, with the card hidden, when there is none. */
    fun bindMessage(message: Message?): Boolean {
        if (message == null || cardView == null || !MessageUtils.hasLinkCard(message)) {
            reset()
            return false
        }
        bind(message)
        return true
    }

    fun bind(message: Message) {
        val view = cardView ?: return
        view.visibility = View.VISIBLE
        view.bind(message, maxWidth.takeIf { it > 0 } ?: linkCardLayout.width.takeIf { it > 0 } ?: Int.MAX_VALUE)
        view.setOnClickListener {
            val card = view.cardInfo ?: return@setOnClickListener
            if (handler != null) handler.onCardClick(card) else view.performCardClick()
        }
    }

    fun reset() {
        cardView?.visibility = View.GONE
        cardView?.setOnClickListener(null)
    }
}
