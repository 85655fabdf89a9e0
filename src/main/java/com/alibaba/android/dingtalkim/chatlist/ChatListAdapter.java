package com.alibaba.android.dingtalkim.chatlist;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.android.dingtalkim.adapters.UserVoiceFromViewHolder;
import com.alibaba.android.dingtalkim.adapters.UserVoiceToViewHolder;
import com.alibaba.android.dingtalkim.adapters.UserVoiceViewHolder;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the older chat page's list: its messages, oldest first; the jump anchor is marked.
 * A voice message shows in a voice row (its player), another message as its text.
 */
public class ChatListAdapter extends BaseAdapter {
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_VOICE_FROM = 1;
    private static final int TYPE_VOICE_TO = 2;

    private final Context context;
    private final List<Message> messages = new ArrayList<>();
    private long anchorMessageId;

    public ChatListAdapter(Context context) {
        this.context = context;
    }

    void setMessages(List<Message> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    void prepend(List<Message> list) {
        messages.addAll(0, list);
        notifyDataSetChanged();
    }

    /** Adds the messages the list does not hold yet at its end. */
    void append(List<Message> list) {
        for (Message message : list) {
            if (indexOf(message.messageId()) < 0) {
                messages.add(message);
            }
        }
        notifyDataSetChanged();
    }

    int indexOf(long messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).messageId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    /** Marks the row of the message a jump went to. */
    public void markAnchorMessage(Message message) {
        anchorMessageId = message == null ? 0L : message.messageId();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).messageId();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        if (!(message.messageContent() instanceof MessageContent.AudioContent)) {
            return TYPE_TEXT;
        }
        return unnamed.ChatTypeUtils.isOutgoing(message) ? TYPE_VOICE_TO : TYPE_VOICE_FROM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type != TYPE_TEXT) {
            return getVoiceView(type, position, convertView, parent);
        }
        ChatListRowHolder holder = convertView != null && convertView.getTag() instanceof ChatListRowHolder
                ? (ChatListRowHolder) convertView.getTag() : new ChatListRowHolder(context);
        Message message = messages.get(position);
        holder.bind(message, anchorMessageId != 0 && message.messageId() == anchorMessageId);
        return holder.itemView;
    }

    private View getVoiceView(int type, int position, View convertView, ViewGroup parent) {
        UserVoiceViewHolder holder;
        View view;
        if (convertView != null && convertView.getTag() instanceof UserVoiceViewHolder) {
            view = convertView;
            holder = (UserVoiceViewHolder) convertView.getTag();
            holder.onRecycle();
        } else {
            holder = type == TYPE_VOICE_TO ? new UserVoiceToViewHolder() : new UserVoiceFromViewHolder();
            view = holder.createView((Activity) context, parent);
        }
        holder.bind((Activity) context, messages.get(position), position);
        return view;
    }
}
