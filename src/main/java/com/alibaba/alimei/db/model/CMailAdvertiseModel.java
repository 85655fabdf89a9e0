/*
 * Carries a server notice through an Android Parcel. writeToParcel and the reading constructor
 * handle id, title and url in the same order, so a new field must be added to both at the same
 * position.
 */
package com.alibaba.alimei.db.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice the mail server shows the user in the mailbox: its id, title and the page it links to.
 */
public class CMailAdvertiseModel implements Parcelable {

    public String id;
    public String title;
    public String url;

    public CMailAdvertiseModel() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; a mismatch would swap
     * values between fields.
     */
    protected CMailAdvertiseModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild the model from a Parcel.
     */
    public static final Creator<CMailAdvertiseModel> CREATOR = new Creator<CMailAdvertiseModel>() {
        @Override
        public CMailAdvertiseModel createFromParcel(Parcel in) {
            return new CMailAdvertiseModel(in);
        }

        @Override
        public CMailAdvertiseModel[] newArray(int size) {
            return new CMailAdvertiseModel[size];
        }
    };
}
