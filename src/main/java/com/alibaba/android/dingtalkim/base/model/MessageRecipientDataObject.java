package com.alibaba.android.dingtalkim.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One receiver picked for a message: a contact or a group conversation, with its conversation id. */
public class MessageRecipientDataObject implements Parcelable {

    public enum MessageDataType {
        CONTACT, GROUP_CONVERSATION
    }

    private final MessageDataType type;
    private final Object data;
    private final String cid;

    public MessageRecipientDataObject(MessageDataType type, Object data, String cid) {
        this.type = type;
        this.data = data;
        this.cid = cid;
    }

    protected MessageRecipientDataObject(Parcel in) {
        int ordinal = in.readInt();
        type = ordinal < 0 ? null : MessageDataType.values()[ordinal];
        data = in.readValue(MessageRecipientDataObject.class.getClassLoader());
        cid = in.readString();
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
