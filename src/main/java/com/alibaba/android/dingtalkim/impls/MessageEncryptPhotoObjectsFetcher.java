package com.alibaba.android.dingtalkim.impls;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * What the picture page shows an encrypted picture from: the conversation it is in and the
 * message the page opens on.
 */
public class MessageEncryptPhotoObjectsFetcher {
    public final Conversation conversation;
    public final Message message;

    public MessageEncryptPhotoObjectsFetcher(Conversation conversation, Message message) {
        this.conversation = conversation;
        this.message = message;
    }
}
