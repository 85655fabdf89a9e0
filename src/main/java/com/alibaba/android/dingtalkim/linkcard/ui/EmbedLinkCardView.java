/*
 * Shows one link preview as two vertical text rows, the site title above the link, which is kept
 * to one line. Both bind overloads store the card, so performCardClick opens the same link the
 * rows show. The Message overload takes the first card MessageUtils.getLinkCards returns. A null
 * card blanks both rows and makes a tap do nothing.
 */
package com.alibaba.android.dingtalkim.linkcard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.linkcard.model.MixTextLinkCardObject;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Message;

import java.util.List;

import unnamed.MessageUtils;

/**
 * The preview card of a link in a message text: the site and the link; a tap opens it.
 */
public class EmbedLinkCardView extends LinearLayout {

    private final TextView titleView;
    private final TextView linkView;
    private MixTextLinkCardObject cardInfo;

    public EmbedLinkCardView(Context context) {
        this(context, null);
    }

    public EmbedLinkCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        linkView = new TextView(context);
        // One line so a long link does not push the card taller.
        linkView.setSingleLine(true);
        addView(titleView);
        addView(linkView);
    }

    public MixTextLinkCardObject getCardInfo() {
        return cardInfo;
    }

    /** Shows the card of the message's first link, no wider than maxWidth. */
    public void bind(Message message, int maxWidth) {
        List<MixTextLinkCardObject> cards = MessageUtils.getLinkCards(message, true);
        // An empty list binds null, clearing text left from a message this view showed before.
        bind(cards.isEmpty() ? null : cards.get(0), maxWidth);
    }

    public void bind(MixTextLinkCardObject card, int maxWidth) {
        cardInfo = card;
        // Set on every bind because a reused view may be bound with a different width.
        titleView.setMaxWidth(maxWidth);
        linkView.setMaxWidth(maxWidth);
        titleView.setText(card == null ? null : card.title);
        linkView.setText(card == null ? null : card.sourceLink);
    }

    /** Opens the card's link. */
    public void performCardClick() {
        // Null when the last bind had no card, so the tap is ignored.
        if (cardInfo != null) {
            new Navigator().from(getContext()).to(cardInfo.sourceLink);
        }
    }
}
