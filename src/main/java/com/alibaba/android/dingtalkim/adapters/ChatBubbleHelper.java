package com.alibaba.android.dingtalkim.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.OnItemListener;
import com.alibaba.wukong.im.Message;

import java.util.Collections;
import java.util.Map;

import unnamed.R;

/**
 * The send state under an outgoing message bubble: a spinner while it is sending, "send failed"
 * when it could not be sent, and once sent whether it was read (a single chat) or how many members
 * have not read it yet (a group). The holders reach the same binding under several names.
 */
public class ChatBubbleHelper {

    public final View contentView;
    /** The line of send details under the bubble (how far a file has gone up). */
    public final View detailView;
    public final TextView statusView;
    public final ProgressBar progressView;
    private final OnItemListener itemListener;
    private final Map<String, String> params;

    private ChatBubbleHelper(View contentView, OnItemListener itemListener, Map<String, String> params) {
        this.contentView = contentView;
        this.itemListener = itemListener;
        this.params = params;
        this.statusView = contentView == null ? null : contentView.findViewById(R.id.chatting_send_status);
        this.progressView = contentView == null ? null : contentView.findViewById(R.id.chatting_send_progress);
        this.detailView = contentView == null ? null : contentView.findViewById(R.id.tv_detail);
    }

    public static ChatBubbleHelper create(View view, OnItemListener itemListener) {
        return new ChatBubbleHelper(view, itemListener, Collections.emptyMap());
    }

    /** As create, with the card's render parameters (e.g. the card version). */
    public static ChatBubbleHelper createWithParams(View view, OnItemListener itemListener, Map<String, String> params) {
        return new ChatBubbleHelper(view, itemListener, params);
    }

    public static ChatBubbleHelper attach(View view, OnItemListener itemListener) {
        return create(view, itemListener);
    }

    public static ChatBubbleHelper fromView(View view, OnItemListener itemListener) {
        return create(view, itemListener);
    }

    public static ChatBubbleHelper bind(View view, OnItemListener itemListener) {
        return create(view, itemListener);
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** Shows the message's send state; singleChat tells read/unread from a group's unread count. */
    public void bind(Activity activity, Message message, boolean singleChat) {
        if (message == null) {
            return;
        }
        Message.MessageStatus status = message.status();
        if (status == Message.MessageStatus.SENDING) {
            showSending(activity);
            return;
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (statusView == null) {
            return;
        }
        statusView.setVisibility(View.VISIBLE);
        if (status == Message.MessageStatus.OFFLINE) {
            statusView.setText(R.string.chat_msg_send_failed);
            return;
        }
        int unread = message.unReadCount();
        if (singleChat) {
            statusView.setText(unread > 0 ? R.string.chat_msg_unread : R.string.chat_msg_read);
        } else if (unread > 0) {
            statusView.setText(statusView.getResources().getString(R.string.chat_msg_unread_count, unread));
        } else {
            statusView.setText(R.string.chat_msg_all_read);
        }
    }

    public void refresh(Activity activity, Message message, boolean singleChat) {
        bind(activity, message, singleChat);
    }

    public void bindMessage(Activity activity, Message message, boolean singleChat) {
        bind(activity, message, singleChat);
    }

    public void bindBubble(Activity activity, Message message, boolean singleChat) {
        bind(activity, message, singleChat);
    }

    public void update(Activity activity, Message message, boolean singleChat) {
        bind(activity, message, singleChat);
    }

    /** The spinner and "sending" while a message goes out. */
    public void showSending(Activity activity) {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.chat_msg_sending);
        }
    }

    /** A tap on the send state (e.g. to resend or open the read list). */
    public void setClickListener(View.OnClickListener listener) {
        if (statusView != null) {
            statusView.setOnClickListener(listener);
        }
    }
}
