package com.alibaba.android.dingtalkbase.models.dos.space;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.wukong.im.MessageContent;

import java.io.Serializable;

/**
 * A file kept in the cloud space and sent in a message: where it is (space, file id, path), what
 * it is (name, type, size) and its state. A message whose content is a SpaceDo carries that file;
 * a picture or video also gives its preview's size and access code, a video its length.
 */
public class SpaceDo implements Serializable, Parcelable, MessageContent {
    /** The content type of a cloud-space file in this build's IM stand-in. */
    public static final int TYPE_SPACE_FILE = 501;

    public String spaceId;
    public String fileId;
    public String fileName;
    public String fileType;
    public long fileSize;
    public String path;
    public String orgId;
    public int privateTag;
    public int picStatus;
    public String picAuthUrl;
    public boolean encrypt;
    public String picAuthCode;
    public int picWidth;
    public int picHeight;
    public long duration;
    /** How the chat shows the entry ("file" for a file card). */
    public String type;

    public SpaceDo() {
    }

    protected SpaceDo(Parcel in) {
        spaceId = in.readString();
        fileId = in.readString();
        fileName = in.readString();
        fileType = in.readString();
        fileSize = in.readLong();
        path = in.readString();
        orgId = in.readString();
        privateTag = in.readInt();
        picStatus = in.readInt();
        picAuthUrl = in.readString();
        encrypt = in.readInt() != 0;
        picAuthCode = in.readString();
        picWidth = in.readInt();
        picHeight = in.readInt();
        duration = in.readLong();
        type = in.readString();
    }

    @Override
    public int type() {
        return TYPE_SPACE_FILE;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spaceId);
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeString(fileType);
        dest.writeLong(fileSize);
        dest.writeString(path);
        dest.writeString(orgId);
        dest.writeInt(privateTag);
        dest.writeInt(picStatus);
        dest.writeString(picAuthUrl);
        dest.writeInt(encrypt ? 1 : 0);
        dest.writeString(picAuthCode);
        dest.writeInt(picWidth);
        dest.writeInt(picHeight);
        dest.writeLong(duration);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpaceDo> CREATOR = new Creator<SpaceDo>() {
        @Override
        public SpaceDo createFromParcel(Parcel in) {
            return new SpaceDo(in);
        }

        @Override
        public SpaceDo[] newArray(int size) {
            return new SpaceDo[size];
        }
    };
}
