/*
 * Holds the message list, the current message and their conversation for a photo viewer; the list
 * is copied when constructed, so later changes to the caller's list do not show here.
 */
package com.alibaba.android.dingtalkim.impls;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.List;

/** The photos a viewer pages through: those of the given messages of one conversation. */
public class DetailPhotoObjectsFetcher {
    private final List<Message> messages;
    private final Message current;
    private final Conversation conversation;

    public DetailPhotoObjectsFetcher(List<Message> messages, Message current, Conversation conversation) {
        // A null list becomes an empty one, so getMessages never returns null.
        this.messages = messages != null ? new ArrayList<>(messages) : new ArrayList<>();
        this.current = current;
        this.conversation = conversation;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Message getCurrent() {
        return current;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
