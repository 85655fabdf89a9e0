package com.alibaba.android.dingtalkim.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

import unnamed.Logger;
import unnamed.MessageUtils;
import unnamed.NumberUtils2;
import unnamed.ReplyBuilder;

/**
 * Runs 300 ms after the anchor scroll. It decorates the row only if it still holds the anchor
 * message, then re-enables preload and clears anchorLoading.
 */
public class ChatMsgActivity$LoadToAnchorCallback$AnchorLoadListener$AnchorBlinkRunnable implements Runnable
{
    private static transient IpChange $ipChange;
    
    public final ChatMsgActivity$LoadToAnchorCallback$AnchorLoadListener loadListener;
    public final int position;

    
    public ChatMsgActivity$LoadToAnchorCallback$AnchorLoadListener$AnchorBlinkRunnable(final ChatMsgActivity$LoadToAnchorCallback$AnchorLoadListener loadListener, final int position) {
        this.loadListener = loadListener;
        this.position = position;
    }

    @Override
    public void run() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1848941888")) {
            $ipChange.ipc$dispatch("1848941888", new Object[] { this });
            return;
        }
        Logger.error(ChatMsgActivity.logTag(), "anchor blink");
        // Returning here, or on a null listView, skips the reset at the end.
        if (this.loadListener.callback.activity.isDestroyed()) {
            return;
        }
        if (this.loadListener.callback.activity.listView == null) {
            return;
        }
        final View itemView = this.loadListener.callback.activity.listView.getViewByPosition(this.position);
        if (itemView != null) {
            final AbsChatViewHolder absChatViewHolder = (AbsChatViewHolder)itemView.getTag();
            // The row at this position may now show another message. Without a matching id,
            // nothing is decorated.
            if (absChatViewHolder != null && absChatViewHolder.getMessageId() == this.loadListener.message.messageId()) {
                absChatViewHolder.startBlink();
                // The keyword highlight is applied only when the anchor keyword is neither null
                // nor empty.
                if (!TextUtils.isEmpty(ChatMsgActivity.getAnchorKeyword(this.loadListener.callback.activity))) {
                    absChatViewHolder.highLightContent(ChatMsgActivity.getAnchorKeyword(this.loadListener.callback.activity));
                    Logger.error("", StringUtils.concatObjects("highLightContent:mAnchorMessageKeyword=", ChatMsgActivity.getAnchorKeyword(this.loadListener.callback.activity), "\uff0cmid=", this.loadListener.message.messageId()));
                }
                final Map replyParams = this.loadListener.callback.replyParams;
                // Reply info is bound only when the callback was created with reply params.
                if (replyParams != null) {
                    absChatViewHolder.bindReplyInfo(ReplyBuilder.instance.build(this.loadListener.message, NumberUtils2.parseLong((String)replyParams.get("replyMsgId")), MessageUtils.getMessageFlag(this.loadListener.message)));
                }
            }
        }
        // This is reached whether or not the row was found or matched.
        this.loadListener.callback.activity.listView.setPreLoadEnabled(true);
        ChatMsgActivity.setAnchorLoading(this.loadListener.callback.activity, false);
    }
}
