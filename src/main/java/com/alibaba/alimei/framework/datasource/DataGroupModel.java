package com.alibaba.alimei.framework.datasource;

import android.os.Parcelable;

/**
 * A group of data rows that changed together (added, changed, deleted), handed to content observers.
 */
public abstract class DataGroupModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
