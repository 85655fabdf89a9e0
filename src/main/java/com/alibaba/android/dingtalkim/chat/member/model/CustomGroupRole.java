/*
 * Holds a group role as an id and a name, and carries it across Android parcels.
 */
package com.alibaba.android.dingtalkim.chat.member.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A role of a group that members can be given and mentioned by: its id and name. */
public class CustomGroupRole implements Parcelable {
    public long id;
    public String name;

    public CustomGroupRole() {
    }

    /**
     * Reads in the order writeToParcel writes, id then name; changing one order without the other
     * would shift the values.
     */
    protected CustomGroupRole(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild roles; newArray gives an array of nulls of the asked size.
     */
    public static final Creator<CustomGroupRole> CREATOR = new Creator<CustomGroupRole>() {
        @Override
        public CustomGroupRole createFromParcel(Parcel in) {
            return new CustomGroupRole(in);
        }

        @Override
        public CustomGroupRole[] newArray(int size) {
            return new CustomGroupRole[size];
        }
    };
}
