/*
 * Builds a forward copy of one held message for each recipient and sends it through that
 * recipient's sender. The constructor fixes the identifying fields. The two setters are optional
 * and take effect only if called before the base class sends, since forwardTo reads them each
 * time.
 */
package com.alibaba.android.dingtalkim.forward;

import android.text.TextUtils;

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;

import java.util.HashMap;
import java.util.Map;

import unnamed.MessageSummaryUtils;

/**
 * Forwards one message: each recipient gets a new message with the same content. The message id,
 * menu seed, source conversation and the two kinds (where the forward came from, and how it is
 * sent) name the forward for the log and go with the copy as its extension.
 */
public class MessageForwardHandler extends BaseForwardHandler {
    protected final String mid;
    protected final String title;
    protected final String menuSeed;
    protected final Message message;
    protected final int fromType;
    protected final String fromCid;
    protected final int sendType;
    protected String forwardBizType;
    protected String mediaId;

    public MessageForwardHandler(String mid, String title, String menuSeed, Message message, int fromType, String fromCid, int sendType) {
        this.mid = mid;
        this.title = title;
        this.menuSeed = menuSeed;
        this.message = message;
        this.fromType = fromType;
        this.fromCid = fromCid;
        this.sendType = sendType;
    }

    public void setForwardBizType(String forwardBizType) {
        this.forwardBizType = forwardBizType;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    protected void forwardTo(ChatMessageSender sender, Conversation target) {
        // With no message nothing is sent, yet the base class still records the recipient and
        // sends any added words.
        if (message == null) {
            return;
        }
        Map<String, String> extension = new HashMap<>();
        // Missing ids become empty strings, so the five keys are always present. For example,
        // fromType 2 and sendType 0 give "2" and "0".
        extension.put("forward_mid", mid == null ? "" : mid);
        extension.put("forward_menu_seed", menuSeed == null ? "" : menuSeed);
        extension.put("forward_from_cid", fromCid == null ? "" : fromCid);
        extension.put("forward_from_type", String.valueOf(fromType));
        extension.put("forward_send_type", String.valueOf(sendType));
        // Optional keys are left out when empty rather than stored as empty strings.
        if (!TextUtils.isEmpty(forwardBizType)) {
            extension.put("forward_biz_type", forwardBizType);
        }
        if (!TextUtils.isEmpty(mediaId)) {
            extension.put("media_id", mediaId);
        }
        Message copy = IMEngine.getIMService(MessageBuilder.class).buildForwardMessage(message, extension);
        sender.sendMessage(copy, true);
    }

    @Override
    protected String getForwardTip() {
        return MessageSummaryUtils.getSummary(message);
    }
}
