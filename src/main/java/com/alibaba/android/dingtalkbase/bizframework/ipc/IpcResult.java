/*
 * Wraps one value for travel across processes: writeToParcel stores it with Parcel.writeValue and
 * the Parcel constructor reads it back, so the value must be a type writeValue supports, else
 * writing throws.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value handed back across processes to an {@link IApiEventListener}.
 */
public class IpcResult implements Parcelable {
    private final Object value;

    public IpcResult(Object value) {
        this.value = value;
    }

    protected IpcResult(Parcel in) {
        // Uses this class's loader so Parcelable or Serializable values of app classes can be
        // rebuilt.
        value = in.readValue(IpcResult.class.getClassLoader());
    }

    public Object getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IpcResult> CREATOR = new Creator<IpcResult>() {
        @Override
        public IpcResult createFromParcel(Parcel in) {
            return new IpcResult(in);
        }

        @Override
        public IpcResult[] newArray(int size) {
            return new IpcResult[size];
        }
    };
}
