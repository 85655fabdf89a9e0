package com.alibaba.dingtalk.telebase.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A meeting room that a new conference can be created in; a room in use cannot take another. A
 * conference created in it is created under the room's licence, if it holds one.
 */
public class ConfRoomObject implements Parcelable {
    public boolean used;
    public String license;

    public ConfRoomObject() {
    }

    protected ConfRoomObject(Parcel in) {
        used = in.readByte() != 0;
        license = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (used ? 1 : 0));
        dest.writeString(license);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfRoomObject> CREATOR = new Creator<ConfRoomObject>() {
        @Override
        public ConfRoomObject createFromParcel(Parcel in) {
            return new ConfRoomObject(in);
        }

        @Override
        public ConfRoomObject[] newArray(int size) {
            return new ConfRoomObject[size];
        }
    };
}
