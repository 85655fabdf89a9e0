/*
 * Holds a picked receiver as a kind, an untyped payload and a conversation id, built directly or
 * from a DingtalkConversation by fromConversation. It can be written to a Parcel and rebuilt from
 * one. writeToParcel and the Parcel constructor must handle the three fields in the same order:
 * the type as its ordinal, then data, then cid.
 */
package com.alibaba.android.dingtalkim.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.wukong.im.Conversation;

/** One receiver picked for a message: a contact or a group conversation, with its conversation id. */
public class MessageRecipientDataObject implements Parcelable {

    public enum MessageDataType {
        CONTACT, GROUP_CONVERSATION
    }

    private final MessageDataType type;
    /**
     * From fromConversation this is a DingtalkConversation for GROUP_CONVERSATION and a
     * UserIdentityObject for CONTACT, so callers cast it according to getType().
     */
    private final Object data;
    private final String cid;

    public MessageRecipientDataObject(MessageDataType type, Object data, String cid) {
        this.type = type;
        this.data = data;
        this.cid = cid;
    }

    protected MessageRecipientDataObject(Parcel in) {
        int ordinal = in.readInt();
        // -1 is the marker writeToParcel uses for a null type. Any other value indexes values(),
        // so reordering the enum's constants changes what a written ordinal reads back as.
        type = ordinal < 0 ? null : MessageDataType.values()[ordinal];
        data = in.readValue(MessageRecipientDataObject.class.getClassLoader());
        cid = in.readString();
    }

    /**
     * The receiver a conversation stands for: a group as itself, a single chat as its other
     * member (uid and the chat's title as nick); null for none.
     */
    public static MessageRecipientDataObject fromConversation(DingtalkConversation conversation) {
        Conversation c = conversation == null ? null : conversation.mConversation;
        if (c == null) {
            return null;
        }
        if (c.isGroupChat()) {
            return new MessageRecipientDataObject(MessageDataType.GROUP_CONVERSATION, conversation, c.conversationId());
        }
        if (c.isSingleChat()) {
            UserIdentityObject user = new UserIdentityObject();
            user.uid = c.getPeerId();
            user.nick = c.title();
            return new MessageRecipientDataObject(MessageDataType.CONTACT, user, c.conversationId());
        }
        return null;
    }

    public MessageDataType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public String getCid() {
        return cid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type == null ? -1 : type.ordinal());
        // data goes through Parcel.writeValue, so it must be a type that method can write, such as
        // the Serializable DingtalkConversation; anything else makes writing fail at run time.
        dest.writeValue(data);
        dest.writeString(cid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageRecipientDataObject> CREATOR = new Creator<MessageRecipientDataObject>() {
        @Override
        public MessageRecipientDataObject createFromParcel(Parcel in) {
            return new MessageRecipientDataObject(in);
        }

        @Override
        public MessageRecipientDataObject[] newArray(int size) {
            return new MessageRecipientDataObject[size];
        }
    };
}
