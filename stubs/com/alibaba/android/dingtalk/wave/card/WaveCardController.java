/*
 * Stand-in for the card engine (which fetches a card's data from its template service and draws
 * it): no engine is in this build, so a card is drawn plainly as the card's own title (its message's
 * "card_title") and text (its message's text), read from the message the request names in the IM
 * SDK stand-in's store; updating the card reads them again.
 */
package com.alibaba.android.dingtalk.wave.card;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.interactivecard.datacenter.models.CardRequestObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import unnamed.WaveCardParams;

public class WaveCardController {

    public IWaveCardWidget createWaveCardWidget(Activity activity, CardRequestObject request, WaveCardParams params,
            IWaveCardEventListener listener) {
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(new TextView(activity));
        view.addView(new TextView(activity));
        IWaveCardWidget widget = () -> view;
        updateWaveCardWidget(widget, request, params);
        return widget;
    }

    public void updateWaveCardWidget(IWaveCardWidget widget, CardRequestObject request, WaveCardParams params) {
        LinearLayout view = (LinearLayout) widget.getWaveCardView();
        ConversationImpl conversation = request == null ? null : ConversationImpl.findInStore(request.bizParams.get("cid"));
        long messageId;
        try {
            messageId = Long.parseLong(request == null ? "" : request.bizParams.get("msgId"));
        } catch (NumberFormatException e) {
            return;
        }
        if (conversation == null) {
            return;
        }
        conversation.getMessage(messageId, new Callback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (message == null) {
                    return;
                }
                MessageContent content = message.messageContent();
                ((TextView) view.getChildAt(0)).setText(message.extension("card_title"));
                ((TextView) view.getChildAt(1)).setText(content instanceof MessageContent.TextContent
                        ? ((MessageContent.TextContent) content).text() : null);
            }

            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(Message data, int progress) {
            }
        });
    }
}
