package com.alibaba.alimei.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A mail address with the name shown for it.
 */
public class AddressModel implements Serializable, Parcelable {

    public String address;
    public String alias;

    public AddressModel() {
    }

    public AddressModel(String alias, String address) {
        this.alias = alias;
        this.address = address;
    }

    /** The name shown for the address: its alias, or the address where it has none. */
    public String getName() {
        return alias == null || alias.isEmpty() ? address : alias;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alias);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in.readString(), in.readString());
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };
}
