package com.alibaba.android.ding.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.ding.base.interfaces.DingInterface;
import com.alibaba.android.ding.base.objects.DingCardView;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import java.util.Map;

import unnamed.DingCardParams;

/**
 * The ding module: the card a ding message shows in a chat. The card shows the ding's title and
 * text as its message carries them (the "title" and "content" of the card's parameters), with the
 * view the caller puts under it; a tap opens the ding.
 */
public class DingInterfaceImpl extends DingInterface {

    @Override
    public DingCardView q(Activity activity, Object cardParams) {
        View below = cardParams instanceof DingCardParams ? ((DingCardParams) cardParams).getContentView() : null;
        return new Card(activity, below);
    }

    /** A ding's card: its title, its text and the view given to go under them. */
    static final class Card extends DingCardView {
        private final Activity activity;
        private final TextView title;
        private final TextView text;
        private String dingId;

        Card(Activity activity, View below) {
            super(activity);
            this.activity = activity;
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(activity);
            text = new TextView(activity);
            column.addView(title);
            column.addView(text);
            if (below != null && below.getParent() == null) {
                column.addView(below);
            }
            addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void a() {
            dingId = null;
            title.setText(null);
            text.setText(null);
        }

        @Override
        public void b() {
            if (dingId != null) {
                DingInterface.getInstance().openDingDetail(activity, dingId);
            }
        }

        @Override
        public void c(Message message, Object cardParams, Runnable onComment) {
            MessageContent content = message == null ? null : message.messageContent();
            dingId = content instanceof MessageContent.DingCardContent
                    ? String.valueOf(((MessageContent.DingCardContent) content).dingId()) : null;
            Map<?, ?> params = cardParams instanceof Map ? (Map<?, ?>) cardParams : null;
            title.setText(params == null ? null : (CharSequence) params.get("title"));
            text.setText(params == null ? null : (CharSequence) params.get("content"));
        }
    }
}
