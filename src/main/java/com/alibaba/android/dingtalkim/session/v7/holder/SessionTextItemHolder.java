/*
 * Binds one conversation row: create inflates the row layout, and bind fills its four views from
 * the row's conversation. It is the only holder type used by the conversation pages' lists.
 */
package com.alibaba.android.dingtalkim.session.v7.holder;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import unnamed.ConversationUtils;

/**
 * A row of the conversation list: the conversation's title, its latest text message, when it last
 * changed and its unread count (hidden at 0, "99+" above 99).
 */
public class SessionTextItemHolder extends RecyclerView.ViewHolder {
    /** The row's view type in the pages' shared pool. */
    public static final int VIEW_TYPE = 3;

    private final TextView titleView;
    private final TextView contentView;
    private final TextView timeView;
    private final TextView unreadView;

    public SessionTextItemHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        timeView = itemView.findViewById(R.id.tv_time);
        unreadView = itemView.findViewById(R.id.unread_view);
    }

    /**
     * Also used by create, so the inflated layout and any other caller of this method agree on one
     * resource.
     */
    public static int getLayoutRes() {
        return R.layout.session_v7_text_item_ly;
    }

    public static SessionTextItemHolder create(ViewGroup parent) {
        // Inflates without attaching to parent, because the RecyclerView adds the row itself.
        return new SessionTextItemHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    /**
     * Every view is set on each call, including an empty content text, because holders come back
     * from the shared pool still showing an earlier row.
     */
    public void bind(DingtalkConversation row) {
        Conversation conversation = row.mConversation;
        titleView.setText(ConversationUtils.getDisplayTitle(conversation));
        Message latest = conversation.latestMessage();
        MessageContent content = latest == null ? null : latest.messageContent();
        // A conversation with no latest message, or whose latest message is not a TextContent,
        // shows an empty line rather than keeping the old text.
        contentView.setText(content instanceof MessageContent.TextContent ? ((MessageContent.TextContent) content).text() : "");
        timeView.setText(DateUtils.getRelativeTimeSpanString(conversation.getLastModify()));
        int unread = conversation.unreadMessageCount();
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // The count text is written even while the badge is gone, so the badge already holds the
        // right number when a later bind shows it.
        unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }
}
